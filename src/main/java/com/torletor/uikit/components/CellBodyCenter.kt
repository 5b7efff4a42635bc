/*
 * Describes the text variants a cell's centre can show as a sealed hierarchy, so a when over it
 * can list every case. Title stands alone, while both subtitled forms share the subtitle, the line
 * flags and the optional label through Subtitled.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * Все возможные наборы полей в центральной части ячейки
 */
sealed class CellBodyCenter {

    class Title(
        val title: String,
        val titleDoubleLine: Boolean = false
    ) : CellBodyCenter()

    /**
     * Only subtitle and subtitleDoubleLine are required; the other fields default to false or
     * null.
     */
    sealed class Subtitled(
        val subtitle: String,
        val subtitleDoubleLine: Boolean,
        val titleDoubleLine: Boolean = false,
        val label: String? = null,
        val labelColor: Color? = null
    ) : CellBodyCenter() {

        class TitleWithSubtitle(
            val title: String, titleDoubleLine: Boolean = false, subtitle: String,
            subtitleDoubleLine: Boolean = false, label: String? = null, labelColor: Color? = null
        ) : Subtitled(subtitle, subtitleDoubleLine, titleDoubleLine, label, labelColor)

        /**
         * Passes no titleDoubleLine, label or labelColor, so they always take Subtitled's
         * defaults: false, null and null.
         */
        class AnnotatedTitleWithSubtitle(
            val annotatedTitle: AnnotatedString,
            subtitle: String,
            subtitleDoubleLine: Boolean = false
        ) : Subtitled(subtitle, subtitleDoubleLine)
    }
}
