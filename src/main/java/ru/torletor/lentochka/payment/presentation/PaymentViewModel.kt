package ru.torletor.lentochka.payment.presentation

fun String.autoCorrectMonth() = when {
    // A lone digit over 1 cannot start a month, so "3" becomes "03".
    length == 1 && toIntOrNull() ?: 0 > 1 -> "0$this"
    // Out-of-range months clamp: "15" becomes "12".
    length == 2 && toIntOrNull() ?: 0 > 12 -> "12"
    else -> this
}
