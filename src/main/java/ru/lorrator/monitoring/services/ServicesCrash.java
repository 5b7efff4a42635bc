/*
 * Contract for a service that records a thrown exception or error.
 */
package ru.lorrator.monitoring.services;

public interface ServicesCrash {

	void recordException(Throwable throwable);

}
