/*
 * Contract for objects that take a UserProperties value through one setter.
 */
package ru.lorrator.monitoring;

public interface WithUserProperties {
	void setUserProperties(UserProperties properties);
}
