package ru.lorrator.core.features

/** The score preselected in the NPS survey (0..10). */
enum class ExpNpsDefaultRate(val value: String, val rate: Int) {
    RATE_0("0", 0), RATE_5("5", 5), RATE_10("10", 10)
}
