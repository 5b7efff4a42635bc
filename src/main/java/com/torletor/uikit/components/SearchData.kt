/*
 * Models search bar states as a sealed hierarchy for exhaustive matching. Editable holds the field
 * value, placeholder, loading flag, focus requester and callbacks; NotEditable holds optional text
 * and tap handler, non-null in Preview and overridden in Result's subclasses.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.uikit.Theme

sealed class SearchData {

    data class Editable(
        val textFieldValue: TextFieldValue,
        val onValueChange: (TextFieldValue) -> Unit,
        val placeholder: PlaceholderData,
        val isLoading: Boolean,
        val focusRequester: FocusRequester,
        val onBackClick: (() -> Unit)? = null,
        val onClearClick: () -> Unit,
        val onDone: () -> Unit
    ) : SearchData() {
        class PlaceholderData(
            val placeholderText: String,
            val placeholderColor : @Composable () -> Color = { Theme.colors.textSecondary }
        )
    }

    sealed class NotEditable(open val text: String?, open val onClick: (() -> Unit)?) : SearchData() {

        sealed class Preview(
            text: String,
            override val onClick: () -> Unit
        ) : NotEditable(text, onClick) {

            data class WithScanButton(
                override val text: String,
                override val onClick: () -> Unit,
                val onScanClick: () -> Unit
            ) : Preview(text, onClick)
        }

        sealed class Result : NotEditable(null, null) {

            /**
             * Overrides text and onClick as var, so reads through NotEditable return these values,
             * not the null passed by Result.
             */
            data class WithBackButton(
                override var text: String,
                override var onClick: () -> Unit,
                var onBackClick: () -> Unit
            ) : Result()

        }
    }

}
