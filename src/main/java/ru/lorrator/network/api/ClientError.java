package ru.lorrator.network.api;

/**
 * Result of a server answer. ZenvanoAnswer derives NO_ERROR, PENDING and the error-code values
 * from its head and body.
 */
public enum ClientError {
	NO_ERROR,
	PENDING,
	CONNECTION_ERROR,
	INTERNAL_SERVER_ERROR,
	JSON_ERROR,
	STATUS_ERROR,
	TECHNICAL_WORK,
	PARSING_ERROR,
	UNAUTHORIZED
}
