package ru.lorrator.core.domain

/**
 * Base of the parameters that a [UseCaseWithParam] takes.
 */
abstract class UseCaseParam
