/*
 * Draws a fixed-height search bar whose content depends on the SearchData subtype: either a
 * tappable read-only field or a live text field. Search picks the branch, and both branches place
 * a weighted field Box between optional side buttons, so those buttons keep their natural width.
 * They also share SearchIcon, BackButton and the same field background. In the editable branch the
 * caller owns the text value, the focus requester and the loading flag. The bar only reports
 * edits, clear taps and the Done action through callbacks, so the screen changes only when the
 * caller passes new SearchData.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.styles.inputTextStyle
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun Search(
    searchData: SearchData,
    modifier: Modifier = Modifier,
) {

    // requiredHeight forces the bar height even when the parent's constraints are smaller or
    // larger.
    Row(
        modifier = modifier.requiredHeight(Theme.dimens.searchHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // NotEditable and Editable are RowScope extensions, so they must be called inside this Row
        // for their weight(1f) modifiers to work.
        when (searchData) {
            is SearchData.NotEditable -> NotEditable(searchData)
            is SearchData.Editable -> Editable(searchData)
        }
    }
}

@Composable
fun RowScope.NotEditable(
    searchData: SearchData.NotEditable
) {
    // Only the WithBackButton result variant gets a leading back arrow, placed before the field in
    // the row.
    if (searchData is SearchData.NotEditable.Result.WithBackButton) {
        BackButton(searchData.onBackClick)
    }
    // weight(1f) gives the field whatever width the back or scan buttons leave. A null onClick
    // becomes an empty lambda, so the field still shows a press ripple but does nothing.
    Box(
        modifier = Modifier.weight(1f)
            .fillMaxHeight()
            .background(color = Theme.colors.secondaryFieldBg, shape = Theme.shapes.searchShape)
            .clip(Theme.shapes.searchShape)
            .clickable(onClick = searchData.onClick ?: {}),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchIcon()
            Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
            // Preview text uses the secondary colour and works as a hint, while every other
            // variant uses the primary text colour. Null text renders as an empty string.
            Texts.BodyMedium(
                text = searchData.text.orEmpty(),
                modifier = Modifier.weight(1f),
                color = when (searchData) {
                    is SearchData.NotEditable.Preview -> Theme.colors.mainSecondary
                    else -> Theme.colors.textPrimary
                }
            )
            // This close icon has no click handler of its own, so a tap on it falls through to the
            // whole field's onClick.
            if (searchData is SearchData.NotEditable.Result && !searchData.text.isNullOrEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_close_mini_24),
                    contentDescription = "",
                    tint = Theme.colors.mainSecondary
                )
            }
        }
    }
    // The scan button trails the field only for Preview.WithScanButton.
    if (searchData is SearchData.NotEditable.Preview.WithScanButton) {
        ScanButton(searchData.onScanClick)
    }
}

@Composable
fun RowScope.Editable(
    searchData: SearchData.Editable
) {
    // Unlike the read-only branch, the back arrow here depends only on whether onBackClick is
    // non-null.
    searchData.onBackClick?.let {
        BackButton(it)
    }
    // A tap anywhere in the box, including the padding and the placeholder, moves focus to the
    // text field through the shared focusRequester, with no ripple.
    Box(
        modifier = Modifier.weight(1f)
            .fillMaxHeight()
            .background(color = Theme.colors.secondaryFieldBg, shape = Theme.shapes.searchShape)
            .clickableWithoutIndication { searchData.focusRequester.requestFocus() },
        contentAlignment = Alignment.CenterStart
    ) {
        val focusManager = LocalFocusManager.current
        // Loading wins over clearing. With text "abc" and isLoading true, the spinner shows and
        // the clear icon is hidden.
        val endIconType = when {
            searchData.isLoading -> InputEndIconType.LOADER
            searchData.textFieldValue.text.isNotEmpty() -> InputEndIconType.CLEAR
            else -> InputEndIconType.NONE
        }

        // The placeholder is a separate layer in the Box, drawn beneath the Row. It disappears as
        // soon as the first character is typed.
        if (searchData.textFieldValue.text.isEmpty()) {
            Placeholder(placeholder = searchData.placeholder)
        }
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchIcon()
            Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
            // The field only ever displays searchData.textFieldValue, so typed text appears only
            // after the caller feeds the new value back.
            BasicTextField(
                value = searchData.textFieldValue,
                onValueChange = { searchData.onValueChange.invoke(it) },
                modifier = Modifier.weight(1f).focusRequester(searchData.focusRequester),
                textStyle = inputTextStyle(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                    searchData.onDone.invoke()
                }),
                singleLine = true,
                cursorBrush = SolidColor(Theme.colors.mainSecondary)
            )
            InputEndIcon(inputEndIconType = endIconType, onClearClick = searchData.onClearClick)
        }
    }
}

@Composable
fun Placeholder(placeholder: SearchData.Editable.PlaceholderData) {
    // The fixed 46.dp offset is not derived from the row's 12.dp padding, the icon size or
    // smallSpacing. Changing any of those can misalign the placeholder with the typed text.
    Texts.BodyMedium(
        text = placeholder.placeholderText,
        modifier = Modifier.padding(start = 46.dp),
        color = placeholder.placeholderColor(),
    )
}

@Composable
fun SearchIcon() {
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_search_24),
        contentDescription = "",
        tint = Theme.colors.mainSecondary
    )
}

@Composable
fun ScanIcon() {
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24),
        contentDescription = "",
        tint = Theme.colors.mainSecondary
    )
}

@Composable
fun InputEndIcon(
    inputEndIconType: InputEndIconType,
    onClearClick: () -> Unit
) {
    // NONE draws nothing, which leaves the text field all of the weighted width.
    when (inputEndIconType) {
        InputEndIconType.NONE -> Unit
        InputEndIconType.CLEAR -> {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_close_mini_24),
                contentDescription = "",
                modifier = Modifier.clip(Theme.shapes.iconsShape).clickable(onClick = onClearClick),
                tint = Theme.colors.mainSecondary
            )
        }
        // The loader has no click handler, so clearing is impossible while loading.
        InputEndIconType.LOADER -> {
            CircularProgressIndicator(
                modifier = Modifier.size(Theme.dimens.searchLoaderSize),
                color = Theme.colors.mainSecondary,
                strokeWidth = Theme.dimens.searchLoaderWidth
            )
        }
    }
}

@Composable
fun BackButton(onBackClick: () -> Unit) {
    // clip comes before clickable, so the press ripple is bounded by iconsShape.
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_left_24),
        contentDescription = "",
        modifier = Modifier.clip(Theme.shapes.iconsShape).clickable(onClick = onBackClick),
        tint = Theme.colors.mainSecondary
    )
    // The spacer follows the arrow, while ScanButton puts its spacer before the icon. Either way
    // the gap falls between the button and the field.
    Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))
}

@Composable
fun ScanButton(onScanClick: () -> Unit) {
    Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))
    // Unlike BackButton there is no clip, so the ripple fills the icon's rectangular bounds at
    // iconsLargeSize.
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_scan_24),
        contentDescription = "",
        modifier = Modifier.size(Theme.dimens.iconsLargeSize).clickable(onClick = onScanClick),
        tint = Theme.colors.mainSecondary
    )
}
