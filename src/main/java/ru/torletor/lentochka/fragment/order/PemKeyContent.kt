package ru.torletor.lentochka.fragment.order

/**
 * The Base64 body of a PEM block: the "-----BEGIN ...-----" and "-----END ...-----" lines and all
 * line breaks and blanks are dropped.
 */
fun pemKeyContent(pem: String): String =
    pem.lines().filterNot { it.trim().startsWith("-----") }.joinToString("") { it.trim() }
