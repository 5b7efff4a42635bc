/*
 * Builds themed Compose text inputs: a shaped box holding a title that floats, a placeholder, the
 * editable field and an optional lock icon, with a hint line underneath. The single-line and
 * multiline entry points each come in two forms. The String forms keep a remembered TextFieldValue
 * so the cursor survives while the caller owns only the text, then forward to the TextFieldValue
 * forms, which all call the private TextInput. TextInput reads the shared focusedState once and
 * passes the result to the title, the placeholder and the border. Input writes that state whenever
 * focus changes, which recomposes those readers. Widths for the inner pieces come from
 * getLinesWidth, keyed on mini size and enabled state.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.styles.inputTextStyle

/**
 * Holds no fields, so all state lives in the remember calls made at each call site or in the
 * MutableState objects callers pass in.
 */
object TextInputs {

    /**
     * Multiline variant: always full width (mini = false) and never in error styling, and maxLines
     * = Int.MAX_VALUE makes the box grow with its content. The count text becomes the hint;
     * isShowCountText defaults to false when countText is empty. Its colour depends on
     * maxSymbolsReached: textSecondary once the limit is hit, mainSecondary before that. The
     * default focusRequester and focusedState are remembered per call site, so a caller that needs
     * to request focus or observe it must pass its own.
     */
    @Composable
    fun MultilineLineTextInput(
        modifier: Modifier = Modifier,
        value: TextFieldValue,
        title: String = "",
        countText: String = "",
        isShowCountText: Boolean = countText.isNotEmpty(),
        isObligatorily: Boolean = false,
        maxSymbolsReached: Boolean,
        placeholder: String = "",
        onValueChange: (TextFieldValue) -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        enabled: Boolean = true,
        focusRequester: FocusRequester = remember { FocusRequester() },
        visualTransformation: VisualTransformation = VisualTransformation.None,
        focusedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    ) {
        TextInput(
            modifier = modifier,
            value = value,
            title = title,
            hint = countText,
            hintColor = if (maxSymbolsReached) Theme.colors.textSecondary else Theme.colors.mainSecondary,
            isShowHint = isShowCountText,
            isObligatorily = isObligatorily,
            placeholder = placeholder,
            onValueChange = onValueChange,
            mini = false,
            isError = false,
            maxLines = Int.MAX_VALUE,
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            focusRequester = focusRequester,
            visualTransformation = visualTransformation,
            focusedState = focusedState
        )
    }

    /**
     * Caller owns only the text; on the first composition the cursor is placed after the last
     * character, e.g. value "abc" starts with selection 3..3.
     */
    @Composable
    fun MultilineLineTextInput(
        modifier: Modifier = Modifier,
        value: String = "",
        title: String = "",
        countText: String = "",
        isShowCountText: Boolean = countText.isNotEmpty(),
        isObligatorily: Boolean = false,
        maxSymbolsReached: Boolean,
        placeholder: String = "",
        onValueChange: (String) -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        enabled: Boolean = true,
        focusRequester: FocusRequester = remember { FocusRequester() },
        visualTransformation: VisualTransformation = VisualTransformation.None,
        focusedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    ) {
        // Keeps the selection between recompositions while the text follows the caller's value
        val input = remember { mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length))) }
        // Runs on every recomposition so an outside change to value, such as clearing it, replaces
        // the shown text. The old selection is kept, and TextFieldValue constrains it to the new
        // length, so a cursor at 5 becomes 0 when value turns "".
        input.value = input.value.copy(text = value)
        // The forwarding lambda stores the whole edit locally before reporting the text. A caller
        // that echoes the same string back therefore keeps the cursor where the user left it.
        MultilineLineTextInput(
            modifier = modifier,
            value = input.value,
            title = title,
            countText = countText,
            isShowCountText = isShowCountText,
            isObligatorily = isObligatorily,
            maxSymbolsReached = maxSymbolsReached,
            placeholder = placeholder,
            onValueChange = {
                input.value = it
                onValueChange(it.text)
            },
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            focusRequester = focusRequester,
            visualTransformation = visualTransformation,
            focusedState = focusedState
        )
    }

    /**
     * Single-line variant: maxLines = 1 gives a fixed-height box and a field in singleLine mode.
     * The hint turns accentAttention when isError is set and textSecondary otherwise. isShowHint
     * defaults to false for mini inputs, so a mini field shows its hint only if the caller forces
     * it. Only whether rightIcon is null matters here: any instance adds the lock icon.
     */
    @Composable
    fun SingleLineTextInput(
        modifier: Modifier = Modifier,
        value: TextFieldValue,
        title: String = "",
        hint: String = "",
        placeholder: String = "",
        onValueChange: (TextFieldValue) -> Unit = {},
        focusedState: MutableState<Boolean> = remember { mutableStateOf(false) },
        mini: Boolean = false,
        isObligatorily: Boolean = false,
        isShowHint: Boolean = hint.isNotEmpty() && !mini,
        isError: Boolean = false,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        enabled: Boolean = true,
        rightIcon: RightIcon? = null,
        focusRequester: FocusRequester = remember { FocusRequester() },
        visualTransformation: VisualTransformation = VisualTransformation.None
    ) {
        TextInput(
            modifier = modifier,
            value = value,
            title = title,
            hint = hint,
            hintColor = if (isError) Theme.colors.accentAttention else Theme.colors.textSecondary,
            isShowHint = isShowHint,
            isObligatorily = isObligatorily,
            placeholder = placeholder,
            onValueChange = onValueChange,
            isError = isError,
            maxLines = 1,
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            rightIcon = rightIcon,
            focusRequester = focusRequester,
            visualTransformation = visualTransformation,
            focusedState = focusedState,
            mini = mini
        )
    }

    /**
     * Same pattern as the String multiline form: the text comes from the caller on each
     * recomposition, and selection and composition stay in local state.
     */
    @Composable
    fun SingleLineTextInput(
        modifier: Modifier = Modifier,
        value: String = "",
        title: String = "",
        hint: String = "",
        placeholder: String = "",
        onValueChange: (String) -> Unit = {},
        focusedState: MutableState<Boolean> = remember { mutableStateOf(false) },
        mini: Boolean = false,
        isObligatorily: Boolean = false,
        isShowHint: Boolean = hint.isNotEmpty() && !mini,
        isError: Boolean = false,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        enabled: Boolean = true,
        rightIcon: RightIcon? = null,
        focusRequester: FocusRequester = remember { FocusRequester() },
        visualTransformation: VisualTransformation = VisualTransformation.None
    ) {
        // Keeps the selection between recompositions while the text follows the caller's value
        val input = remember { mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length))) }
        // Replaces only the text, so an external reset shows up while the cursor from the last
        // edit is kept within the new length.
        input.value = input.value.copy(text = value)
        // The local state is updated first, and then only the plain text is handed to the caller.
        SingleLineTextInput(
            modifier = modifier,
            value = input.value,
            title = title,
            hint = hint,
            placeholder = placeholder,
            onValueChange = {
                input.value = it
                onValueChange(it.text)
            },
            mini = mini,
            isShowHint = isShowHint,
            isObligatorily = isObligatorily,
            isError = isError,
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            rightIcon = rightIcon,
            focusRequester = focusRequester,
            visualTransformation = visualTransformation,
            focusedState = focusedState
        )
    }

    /** Stores an edit of a single-line input, selection included, before its text goes on. */
    internal fun updateSingleLineTextFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
        state.value = value
    }

    /** Stores an edit of a multiline input, selection included, before its text goes on. */
    internal fun updateMultilineTextFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
        state.value = value
    }

    @Suppress("UNUSED")
    class RightIcon

    /**
     * Assembles every variant. Children of the Box are drawn in call order, so Input sits above
     * Title and Placeholder, and Lock sits above all of them. The hint is placed in the Column
     * outside the Box, so it adds height below the bordered area without changing the box's own
     * size.
     */
    @Composable
    private fun TextInput(
        isShowHint: Boolean,
        modifier: Modifier = Modifier,
        value: TextFieldValue = TextFieldValue(),
        title: String = "",
        hint: String = "",
        hintColor: Color = Theme.colors.textSecondary,
        placeholder: String = "",
        onValueChange: (TextFieldValue) -> Unit = {},
        focusedState: MutableState<Boolean> = remember { mutableStateOf(false) },
        mini: Boolean = false,
        isObligatorily: Boolean = false,
        isError: Boolean = false,
        maxLines: Int = 1,
        keyboardOptions: KeyboardOptions,
        enabled: Boolean = true,
        rightIcon: RightIcon? = null,
        focusRequester: FocusRequester,
        visualTransformation: VisualTransformation
    ) {
        // Reading the state here subscribes this composable to it, so a focus change written by
        // Input recomposes the border, title and placeholder.
        val inputFocused = focusedState.value

        // Surface with unspecified colours and zero elevation only supplies the rounded shape; the
        // fill is painted by the Box's background.
        Surface(
            modifier = modifier,
            shape = Theme.shapes.buttonShape,
            color = Color.Unspecified,
            contentColor = Color.Unspecified,
            elevation = 0.dp
        ) {
            Column {
                // Border comes before background in the chain, so it wraps the fill and is drawn
                // over its edge.
                Box(
                    modifier = widthModifier(mini)
                        .then(heightModifier(maxLines))
                        .then(borderModifier(isError, inputFocused))
                        .background(color = getBackgroundColor(isError), shape = Theme.shapes.buttonShape)
                ) {
                    // Title receives the decorated title text and the current text, which together
                    // with focus decide whether it rests in the middle or floats to the top.
                    Title(inputFocused, getTitle(title, isObligatorily), value.text, isError, mini, enabled)
                    Placeholder(placeholder, value.text, inputFocused, mini, enabled)
                    // Input gets the same focusedState object that was read above, which closes
                    // the loop: it writes focus, and this composable reads it.
                    Input(
                        value, onValueChange, maxLines, focusRequester, focusedState, mini, enabled, keyboardOptions, visualTransformation
                    )
                    if (rightIcon != null) Lock()
                }
                // Hint width ignores enabled and always uses the full-element width for the chosen
                // size.
                if (isShowHint) Hint(hint = hint, hintColor = hintColor, mini = mini)
            }
        }
    }

    /**
     * One line gives a fixed textInputHeight. Any other count, including Int.MAX_VALUE from the
     * multiline variant, sets that height as a minimum with no upper bound, so the box grows as
     * lines are added.
     */
    @Composable
    internal fun heightModifier(lines: Int): Modifier =
        if (lines == 1)
            Modifier
                .height(Theme.dimens.textInputHeight)
        else Modifier
            .heightIn(min = Theme.dimens.textInputHeight, max = Dp.Infinity)

    /**
     * A mini input has a fixed theme width; otherwise it takes all the width its parent allows.
     */
    @Composable
    internal fun widthModifier(mini: Boolean): Modifier =
        if (mini) Modifier
            .width(Theme.dimens.miniTextInputWidth)
        else Modifier
            .fillMaxWidth()

    /**
     * Error fields get the attention background, and all others get the normal field background.
     */
    @Composable
    internal fun getBackgroundColor(isError: Boolean): Color =
        when (isError) {
            true -> Theme.colors.secondaryAttention
            false -> Theme.colors.secondaryFieldBg
        }

    /**
     * Places the editable field at the bottom-left of the box. The 26dp top padding leaves room
     * for the floating title above the text. onFocusChanged copies every focus change into
     * focusedState, and the rest of the input depends on that for its appearance. singleLine is
     * derived from maxLines, so only exactly 1 switches the field to single-line mode.
     */
    @Composable
    internal fun BoxScope.Input(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        maxLines: Int,
        focusRequester: FocusRequester,
        focusedState: MutableState<Boolean>,
        mini: Boolean,
        enabled: Boolean,
        keyboardOptions: KeyboardOptions,
        visualTransformation: VisualTransformation
    ) {
        val inputFocused = focusedState.value
        // The visual transformation is applied only while the field is focused or holds text. An
        // empty, unfocused field always renders untransformed underneath the resting title.
        BasicTextField(
            value = value.copy(text = value.text),
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .width(getLinesWidth(isMini = mini, isShowAll = enabled))
                .align(Alignment.BottomStart)
                .padding(
                    start = 12.dp,
                    top = 26.dp,
                    end = 0.dp,
                    bottom = Theme.dimens.mediumSpacing
                )
                .focusRequester(focusRequester)
                .onFocusChanged { focusedState.value = it.isFocused },
            textStyle = inputTextStyle(),
            singleLine = maxLines == 1,
            maxLines = maxLines,
            keyboardOptions = keyboardOptions,
            enabled = enabled,
            readOnly = false,
            cursorBrush = SolidColor(Theme.colors.mainSecondary),
            visualTransformation = if (inputFocused || value.text.isNotEmpty()) visualTransformation else VisualTransformation.None
        )
    }

    /**
     * Draws the lock icon vertically centred, 12dp in from the right edge of the box, tinted with
     * the disabled colour.
     */
    @Composable
    internal fun BoxScope.Lock() {
        Box(modifier = Modifier.padding(end = 12.dp).align(Alignment.CenterEnd)) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_lock_24),
                contentDescription = "",
                tint = Theme.colors.mainDisable
            )
        }
    }

    /**
     * Shows the hint or counter under the box, indented 12dp to line up with the title and field,
     * and ellipsized when it overflows the width.
     */
    @Composable
    internal fun Hint(hint: CharSequence, hintColor: Color, mini: Boolean) {
        Texts.Footnote1Medium(
            text = hint,
            modifier = Modifier
                .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .width(getLinesWidth(isMini = mini, isShowAll = true)),
            color = hintColor,
            overflow = TextOverflow.Ellipsis
        )
    }

    /**
     * Two states. While the field is unfocused and empty, the title sits vertically centred in
     * body size and acts as a label. Otherwise it moves to the top, in footnote size with
     * mediumSpacing above it. For example, focusing an empty field moves the title up and lets
     * Placeholder show beneath it. Both states share the error colour choice and are cut to one
     * line with an ellipsis.
     */
    @Composable
    internal fun BoxScope.Title(
        inputFocused: Boolean,
        title: CharSequence,
        input: String,
        isError: Boolean,
        mini: Boolean,
        enabled: Boolean
    ) {
        // This condition is the exact opposite of the one in Placeholder, apart from Placeholder's
        // own non-empty check, so the resting title and the placeholder never appear together.
        if (!inputFocused && input.isEmpty()) {
            Texts.BodyMedium(
                text = title,
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .align(Alignment.CenterStart)
                    .width(getLinesWidth(isMini = mini, isShowAll = enabled)),
                color = if (isError) Theme.colors.accentAttention else Theme.colors.mainSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        } else {

            Texts.Footnote1Medium(
                text = title,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = Theme.dimens.mediumSpacing,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .align(Alignment.TopStart)
                    .width(getLinesWidth(isMini = mini, isShowAll = enabled)),
                color = if (isError) Theme.colors.accentAttention else Theme.colors.mainSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * A 1dp border appears only when the field is in error or focused; when both hold, the error
     * colour wins. For example, isError = true with no focus still draws an accentAttention
     * border, and neither flag gives no border at all.
     */
    @Composable
    internal fun borderModifier(isError: Boolean, isFocused: Boolean) =
        if (isError || isFocused) Modifier.border(
            width = 1.dp,
            color = if (isError) Theme.colors.accentAttention else Theme.colors.mainSecondary,
            shape = Theme.shapes.buttonShape
        ) else Modifier

    /**
     * Shown only while the field is focused, the text is empty and a placeholder was given. That
     * is when the title has floated up with no text under it, so the placeholder fills the empty
     * bottom line where typed text will appear.
     */
    @Composable
    internal fun BoxScope.Placeholder(
        placeholder: String,
        input: String,
        inputFocused: Boolean,
        mini: Boolean,
        enabled: Boolean
    ) {
        if (placeholder.isNotEmpty() && inputFocused && input.isEmpty()) {
            Texts.BodyMedium(
                text = placeholder,
                modifier = Modifier
                    .padding(
                        start = Theme.dimens.largeSpacing,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = Theme.dimens.mediumSpacing
                    )
                    .align(Alignment.BottomStart)
                    .width(getLinesWidth(isMini = mini, isShowAll = enabled)),
                color = Theme.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * Adds a required marker: with isObligatorily set, "Name" becomes "Name*", with only the
     * asterisk styled in accentAttention. It is composable because it reads the theme colours.
     */
    @Composable
    internal fun getTitle(title: String, isObligatorily: Boolean): AnnotatedString =
        buildAnnotatedString {
            append(title)
            if (isObligatorily){
                withStyle(
                    style = SpanStyle(color = Theme.colors.accentAttention)
                ) {
                    append("*")
                }
            }
        }

    /**
     * Picks the inner element width from the four combinations of mini size and enabled state.
     * Disabled inputs take the Locked dimension for their size, and enabled inputs take the normal
     * one.
     */
    @Composable
    private fun getLinesWidth(isMini: Boolean, isShowAll: Boolean) =
        when {
            isMini && isShowAll -> Theme.dimens.miniTextInputElementsMaxWidth
            isMini && !isShowAll -> Theme.dimens.miniTextInputElementsMaxWidthLocked
            !isMini && isShowAll -> Theme.dimens.textInputElementsMaxWidth
            !isMini && !isShowAll -> Theme.dimens.textInputElementsMaxWidthLocked
            else -> {
                Theme.dimens.textInputElementsMaxWidth
            }
        }
}
