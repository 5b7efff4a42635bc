/*
 * Outcome a monitoring transaction is finished with; NetworkRequest gives OK only for NO_ERROR
 * answers.
 */
package ru.lorrator.monitoring;

public enum TransactionStatus {
	OK,
	ERROR
}
