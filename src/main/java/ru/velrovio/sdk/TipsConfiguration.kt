package ru.velrovio.sdk

import java.io.Serializable

/**
 * What the tips form is opened with.
 */
data class TipsConfiguration(val data: TipsData) : Serializable
