/*
 * Order statuses keyed by the server's code string, with each code spelled the same as its
 * constant name.
 */
package ru.lorrator.entity.pojo

@Suppress("MemberVisibilityCanPrivate")
enum class UIStatusCode(val code: String) {
	ACCEPTED_EXPRESS("ACCEPTED_EXPRESS"),
	ACCEPTED_PLANNED("ACCEPTED_PLANNED"),
	BUILD("BUILD"),
	DELIVERING("DELIVERING"),
	DELIVERED("DELIVERED"),
	EDITING("EDITING"),
	CANCELLED("CANCELLED"),
	PAYMENT_FAILURE("PAYMENT_FAILURE"),
	REPEAT("REPEAT"),
	DELAY("DELAY"),
	UNKNOWN("UNKNOWN");

	fun isAccepted(): Boolean {
		return this.code == ACCEPTED_EXPRESS.code || this.code == ACCEPTED_PLANNED.code
	}

	/**
	 * EDITING, CANCELLED, PAYMENT_FAILURE, REPEAT and UNKNOWN are the statuses that count as not
	 * good.
	 */
	fun isGoodStatus(): Boolean {
		return this.isAccepted() || this == DELIVERING || this == DELIVERED || this == DELAY || this == BUILD
	}

}
