/*
 * Lays out one list row as a ConstraintLayout with a start element, up to three stacked centre
 * texts and an end control, each chosen from the variants in CellBodyParameters. Cell fixes the
 * row height from the centre variant through height(). Start, Center and End then bind their
 * composables to five shared references. The centre texts are linked to the start and end
 * references, so their width is what the side elements leave. A row tap goes either to a caller
 * listener or, through translateElementClickToWholeButton, to the callback of the start or end
 * control.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.torletor.uikit.R
import com.torletor.uikit.Theme

/**
 * Picks one of six theme heights from the centre variant only; start and end content never change
 * the row height. Title uses titleDoubleLine, while Subtitled first checks whether label is null
 * or empty and then subtitleDoubleLine, e.g. a non-empty label with a single-line subtitle gives
 * cellHeightWithSubtitleLabeled. Being composable, it can only be called during composition, as
 * Cell does.
 */
@Composable
fun height(parameters: CellBodyParameters): Dp {
    return when (parameters.bodyCenter) {
        is CellBodyCenter.Title -> {
            if (parameters.bodyCenter.titleDoubleLine) {
                Theme.dimens.cellHeightWithDoubleTitle
            } else {
                Theme.dimens.cellHeightWithTitle
            }
        }
        is CellBodyCenter.Subtitled -> {
            // isNullOrEmpty treats an empty label like a missing one, the same test Center uses
            // before drawing Label.
            if (parameters.bodyCenter.label.isNullOrEmpty()) {
                if (parameters.bodyCenter.subtitleDoubleLine) {
                    Theme.dimens.cellHeightWithDoubleSubtitle
                } else {
                    Theme.dimens.cellHeightWithSubtitle
                }
            } else {
                if (parameters.bodyCenter.subtitleDoubleLine) {
                    Theme.dimens.cellHeightWithDoubleSubtitleLabeled
                } else {
                    Theme.dimens.cellHeightWithSubtitleLabeled
                }
            }
        }
    }
}

/**
 * Forwards a tap on the row to the callback of its interactive start or end element. Icon,
 * ActionText and Empty get onClick, and RadioButton gets onSelect. Switch and Checkbox get onCheck
 * with the inverted checked value, e.g. checked = true sends false. Lock, Edit, Loader and the
 * remaining variants (ImageRadioButton, Text, Image) do nothing.
 */
fun translateElementClickToWholeButton(parameters: CellBodyParameters) {
    if (parameters.bodyStart is CellBodyStart.RadioButton) {
        parameters.bodyStart.onSelect()
        // The early return keeps one tap from firing both a start and an end callback.
        return
    }
    when (parameters.bodyEnd) {
        is CellBodyEnd.Icon -> {
            parameters.bodyEnd.onClick()
        }
        is CellBodyEnd.RadioButton -> {
            parameters.bodyEnd.onSelect()
        }
        is CellBodyEnd.Switch -> {
            parameters.bodyEnd.onCheck(!parameters.bodyEnd.checked)
        }
        is CellBodyEnd.ActionText -> {
            parameters.bodyEnd.onClick()
        }
        is CellBodyEnd.Checkbox -> {
            parameters.bodyEnd.onCheck(!parameters.bodyEnd.checked)
        }
        is CellBodyEnd.Empty -> {
            parameters.bodyEnd.onClick()
        }
        // Edit's onClick fires only from its own box in End; a tap elsewhere on the row never
        // reaches it.
        CellBodyEnd.Lock,
        is CellBodyEnd.Edit,
        CellBodyEnd.Loader -> {}
        else -> {}
    }
}

/**
 * Стандартные типы ячеек
 */
object Cells {
    /**
     * Стандартная ячейка
     * @param cellBodyParameters параметры
     * @param modifier внешний modifier
     * @param contentClickListener лямбда для обработки нажатий
     * @param contentClickEnabled доступность нажатия (если null, берётся из параметров)
     */
    @Composable
    fun Cell(
        cellBodyParameters: CellBodyParameters,
        modifier: Modifier = Modifier,
        contentClickListener: (() -> Unit)? = null,
        contentClickEnabled: Boolean? = null
    ) {
        // One spacing value serves both sides: it is passed to Start and End and as both
        // startSpacing and endSpacing of the centre, so every horizontal gap in the row is the
        // same.
        val sideSpacing = Theme.dimens.largeSpacing
        // verticalSpacing is the top and bottom inset used only by the multi-row centre layouts; a
        // plain Title is centred in the row instead.
        val verticalSpacing = 12.dp
        // The caller's modifier is applied first, then full width and a height derived from the
        // parameters. An explicit contentClickEnabled overrides cellBodyParameters.enabled. When
        // the cell is enabled but contentClickListener is null, a tap on the row acts as a tap on
        // its start or end control.
        ConstraintLayout(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .height(height(cellBodyParameters))
                .clickable(
                    enabled = contentClickEnabled ?: cellBodyParameters.enabled,
                    onClick = { contentClickListener?.invoke() ?: translateElementClickToWholeButton(cellBodyParameters) }
                )
        ) {

            // centerThirdRow is used only by TitleWithSubtitle. start gets no composable when
            // bodyStart is Empty, which is why the centre helpers link to the parent start in that
            // case.
            val (start, centerFirstRow, centerSecondRow, centerThirdRow, end) = createRefs()

            Start(cellBodyParameters.bodyStart, start, sideSpacing)
            // Center receives both startRef and endRef, so Start and End must bind those
            // references for the centre texts to sit between them.
            Center(
                bodyCenter = cellBodyParameters.bodyCenter,
                bodyStart = cellBodyParameters.bodyStart,
                centerFirstRowRef = centerFirstRow,
                centerSecondRowRef = centerSecondRow,
                centerThirdRowRef = centerThirdRow,
                startRef = start,
                endRef = end,
                startSpacing = sideSpacing,
                endSpacing = sideSpacing,
                verticalSpacing = verticalSpacing
            )
            End(cellBodyParameters.bodyEnd, end, sideSpacing)
        }

    }

    /**
     * Функция отрисовки центра ячейки (среднего блока)
     * @param bodyCenter параметры блока центра
     * @param bodyStart параметры блока в начале
     * @param centerFirstRowRef ссылка на первый блок (текст)
     * @param centerSecondRowRef ссылка на второй блок (текст)
     * @param centerThirdRowRef ссылка на третий блок (текст)
     * @param startRef ссылка на стартовый блок
     * @param endRef ссылка на конечный блок
     * @param startSpacing расстояние от начала
     * @param endSpacing расстояние от конца
     * @param verticalSpacing вертикальные отступы между первым/вторым/третьим блоками
     */
    @Composable
    fun ConstraintLayoutScope.Center(
        bodyCenter: CellBodyCenter,
        bodyStart: CellBodyStart,
        centerFirstRowRef: ConstrainedLayoutReference,
        centerSecondRowRef: ConstrainedLayoutReference,
        centerThirdRowRef: ConstrainedLayoutReference,
        startRef: ConstrainedLayoutReference,
        endRef: ConstrainedLayoutReference,
        startSpacing: Dp,
        endSpacing: Dp,
        verticalSpacing: Dp
    ) {
        // Draws one to three text rows depending on the centre variant. Every text row except the
        // label gets its horizontal extent from centerHorizontal, so those rows share the same
        // left and right edges.
        when (bodyCenter) {
            is CellBodyCenter.Title -> {
                // A Title is vertically centred in the whole row; titleDoubleLine allows a second
                // line, and height() has already chosen the taller row for it.
                Texts.BodyMedium(
                    text = bodyCenter.title,
                    modifier = Modifier.constrainAs(centerFirstRowRef) {
                        centerTitleConstraints(bodyStart, startSpacing, startRef, endRef, endSpacing)
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (bodyCenter.titleDoubleLine) 2 else 1
                )
            }
            is CellBodyCenter.Subtitled.TitleWithSubtitle -> {
                // The packed chain keeps label, title and subtitle together as one block. Its
                // outer margins come from verticalSpacing in the label and subtitle constraints.
                createVerticalChain(
                    centerFirstRowRef, centerSecondRowRef, centerThirdRowRef, chainStyle = ChainStyle.Packed
                )
                // Label is drawn only for a non-empty label; a missing labelColor falls back to
                // the theme's accentAttention colour.
                if (!bodyCenter.label.isNullOrEmpty()) {
                    Label(
                        bodyCenter.label,
                        LabelSize.MEDIUM,
                        modifier = Modifier.constrainAs(centerFirstRowRef) {
                            centerLabelConstraints(
                                verticalSpacing,
                                centerSecondRowRef,
                                bodyStart,
                                startSpacing,
                                startRef
                            )
                        },
                        backgroundColor = bodyCenter.labelColor ?: Theme.colors.accentAttention,
                    )
                }
                // The 4.dp bottom padding adds a gap between the title and the subtitle below it.
                Texts.BodyMedium(
                    text = bodyCenter.title,
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .constrainAs(centerSecondRowRef) {
                            centerTitleWithSubtitleConstraints(
                                centerFirstRowRef, centerThirdRowRef, bodyStart, startSpacing, startRef, endRef,
                                endSpacing
                            )
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (bodyCenter.titleDoubleLine) 2 else 1,
                )
                // The subtitle uses the secondary text colour and may take two lines when
                // subtitleDoubleLine is set.
                Texts.Footnote1Medium(
                    text = bodyCenter.subtitle,
                    modifier = Modifier.constrainAs(centerThirdRowRef) {
                        centerSubtitleConstraints(
                            verticalSpacing, centerSecondRowRef, bodyStart, startSpacing,
                            startRef, endRef, endSpacing
                        )
                    },
                    color = Theme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (bodyCenter.subtitleDoubleLine) 2 else 1
                )
            }
            is CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle -> {
                // The annotated variant draws no label and builds no chain. Its title hangs below
                // the top inset, its subtitle rests above the bottom inset, and the annotated
                // title always stays on one line.
                Texts.BodyMedium(
                    text = bodyCenter.annotatedTitle,
                    modifier = Modifier.constrainAs(centerFirstRowRef) {
                        centerAnnotatedConstraints(
                            verticalSpacing,
                            bodyStart,
                            startSpacing,
                            startRef,
                            endRef,
                            endSpacing
                        )
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Texts.Footnote1Medium(
                    text = bodyCenter.subtitle,
                    modifier = Modifier.constrainAs(centerSecondRowRef) {
                        centerAnnotatedSubtitleConstraints(
                            verticalSpacing, bodyStart, startSpacing, startRef, endRef,
                            endSpacing
                        )
                    },
                    color = Theme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (bodyCenter.subtitleDoubleLine) 2 else 1
                )
            }
        }
    }

    /**
     * Стартовый блок ячейки
     * @param bodyStart параметры стартового блока
     * @param startRef ссылка на созданное ограничение
     * @param sideSpacing за паддинги от стороны
     * @see CellBodyStart
     */
    @Composable
    fun ConstraintLayoutScope.Start(
        bodyStart: CellBodyStart,
        startRef: ConstrainedLayoutReference,
        sideSpacing: Dp
    ) {
        // Places the leading element and binds it to startRef; Empty draws nothing, leaving
        // startRef without a composable.
        when (bodyStart) {
            CellBodyStart.Empty -> Unit

            is CellBodyStart.Icon -> {
                // The tint lambda is invoked here, inside composition, so it can read theme
                // colours.
                Icon(
                    painter = bodyStart.painter,
                    contentDescription = "",
                    modifier = Modifier
                        .size(size = bodyStart.iconSize.dp)
                        .constrainAs(startRef) {
                            startIconConstraints(sideSpacing)
                        },
                    tint = bodyStart.tint()
                )
            }

            is CellBodyStart.IconWithBackground -> {
                // background comes before size, so the circle fills exactly the iconSize box. The
                // icon inside is inset by mediumSpacing on every side. All four lateinit
                // properties of IconWithBackground are read here, so an unset one throws.
                Box(
                    modifier = Modifier
                        .background(bodyStart.iconBackground(), shape = CircleShape)
                        .size(bodyStart.iconSize.dp)
                        .constrainAs(startRef) {
                            startIconBackgroundConstraints(sideSpacing)
                        }
                ) {
                    Icon(
                        bodyStart.painter,
                        null,
                        modifier = Modifier
                            .padding(Theme.dimens.mediumSpacing),
                        tint = bodyStart.tint()
                    )
                }
            }

            is CellBodyStart.Image -> {
                // Индикатор выступает за изображение на половину своего размера
                val indicatorOffset = bodyStart.indicatorSize / 2
                // Width grows by the full offset and height by half of it. For example, imageSize
                // 40.dp with indicatorSize 16.dp gives an 8.dp offset and a 48.dp by 44.dp box.
                val imageWidth = bodyStart.imageSize + indicatorOffset
                val imageHeight = bodyStart.imageSize + indicatorOffset / 2
                Box(
                    modifier = Modifier
                        .then(bodyStart.modifier)
                        .width(width = imageWidth)
                        .height(height = imageHeight)
                        .constrainAs(startRef) {
                            startImageConstraints(indicatorOffset, sideSpacing)
                        }
                ) {
                    // The image is padded inside the box, 8.dp from the start and 4.dp from the
                    // top in the example above. The indicator, drawn afterwards at the box's
                    // default top-start corner, therefore lies over the image's corner.
                    Image(
                        painter = bodyStart.painter,
                        contentDescription = "",
                        modifier = Modifier
                            .then(bodyStart.modifier)
                            .width(imageWidth)
                            .height(height = imageHeight)
                            .padding(start = indicatorOffset, top = indicatorOffset / 2),
                        colorFilter = if (bodyStart.tintColor != Color.Unspecified) {
                            ColorFilter.tint(bodyStart.tintColor)
                        } else {
                            null
                        }
                    )
                    bodyStart.indicator?.let {
                        Image(
                            painter = it,
                            contentDescription = null, // decorative
                            modifier = Modifier
                                .size(bodyStart.indicatorSize)
                        )
                    }
                }
            }

            is CellBodyStart.RadioButton -> {
                // The radio button handles its own onSelect, and a row tap also selects it through
                // translateElementClickToWholeButton.
                RadioButtons.RadioButton(
                    modifier = Modifier.constrainAs(startRef) {
                        startRadioConstraints(sideSpacing)
                    },
                    onSelect = bodyStart.onSelect,
                    enabled = bodyStart.enabled,
                    selected = bodyStart.selected
                )
            }

            is CellBodyStart.SubcomposeAsyncImage -> {
                // The circle is only a background: the image is fitted inside the box with
                // ContentScale.Fit and is not clipped to the circle.
                Box(
                    modifier = Modifier
                        .background(bodyStart.iconBackground(), shape = CircleShape)
                        .size(bodyStart.iconSize.dp)
                        .constrainAs(startRef) {
                            startSubcomposeConstraints(sideSpacing)
                        }
                ) {
                    // The ImageRequest is built on every recomposition from iconUrl, with Coil's
                    // crossfade turned on.
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(bodyStart.iconUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        contentScale = ContentScale.Fit
                    ) {
                        SubcomposeAsyncImageContent()
                    }
                }
            }
        }
    }

    /**
     * Конечный блок ячейки
     * @param bodyEnd параметры конечного блока
     * @param endRef ссылка на созданное ограничение
     * @param sideSpacing за паддинги от стороны
     * @see CellBodyEnd
     */
    @Suppress("LongMethod")
    @Composable
    fun ConstraintLayoutScope.End(
        bodyEnd: CellBodyEnd,
        endRef: ConstrainedLayoutReference,
        sideSpacing: Dp
    ) {
        // Binds the trailing element to endRef. Every CellBodyEnd variant draws something, Empty
        // included as a Spacer, so the centre texts always have an endRef to end at.
        when (bodyEnd) {
            is CellBodyEnd.Edit -> {
                // The box is the medium icon plus largeSpacing on each side. Its tap area
                // therefore already holds the side gap, and endEditConstraints takes no
                // sideSpacing.
                val width = IconSize.Medium.dp + Theme.dimens.largeSpacing + Theme.dimens.largeSpacing
                Box(
                    modifier = Modifier
                        .width(width)
                        .clickable(enabled = bodyEnd.enabled, onClick = bodyEnd.onClick)
                        .constrainAs(endRef) {
                            endEditConstraints()
                        },
                ) {
                    // The icon is centred in the wider box, so the tap area extends largeSpacing
                    // beyond it on both sides.
                    Icon(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_edit_24),
                        contentDescription = "",
                        modifier = Modifier
                            .size(IconSize.Medium.dp)
                            .align(alignment = Alignment.Center),
                        tint = Theme.colors.mainSecondary
                    )
                }
            }

            CellBodyEnd.Loader -> {
                // The loader is sized from iconsMediumSize rather than IconSize.Medium and has no
                // click handling.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(Theme.dimens.iconsMediumSize)
                        .constrainAs(endRef) {
                            endLoaderConstraints(sideSpacing)
                        },
                    color = Theme.colors.mainSecondary,
                    strokeWidth = Theme.dimens.loaderStrokeWidth
                )
            }

            is CellBodyEnd.Checkbox -> {
                // The checkbox reports through its own onCheck; a row tap reaches the same
                // callback with the inverted value.
                Checkboxes.Checkbox(
                    checked = bodyEnd.checked,
                    enabled = bodyEnd.enabled,
                    onCheck = bodyEnd.onCheck,
                    modifier = Modifier.constrainAs(endRef) {
                        endCheckboxConstraints(sideSpacing)
                    }
                )
            }

            CellBodyEnd.Lock -> {
                // Lock is drawn in the disabled colour and takes no input; with no listener, a row
                // tap does nothing for it.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_lock_24),
                    contentDescription = "",
                    modifier = Modifier
                        .size(IconSize.Medium.dp)
                        .constrainAs(endRef) {
                            endLockConstraints(sideSpacing)
                        },
                    tint = Theme.colors.mainDisable
                )
            }

            is CellBodyEnd.Text -> {
                // Plain end text is single-line with an ellipsis and not clickable, and a row tap
                // ignores it.
                Texts.Footnote1SemiBold(
                    text = bodyEnd.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = Theme.colors.textPrimary,
                    modifier = Modifier
                        .constrainAs(endRef) {
                            endTextConstraints(sideSpacing)
                        }
                )
            }

            is CellBodyEnd.ActionText -> {
                // ActionText's clickable has no enabled flag, so it stays tappable even when the
                // cell's own click is disabled.
                Texts.Footnote1SemiBold(
                    text = bodyEnd.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = Theme.colors.mainSecondary,
                    modifier = Modifier
                        .clickable(onClick = bodyEnd.onClick)
                        .constrainAs(endRef) {
                            endActionTextConstraints(sideSpacing)
                        }
                )
            }

            is CellBodyEnd.Switch -> {
                // Like the checkbox, the switch reports through onCheck, both directly and through
                // a row tap.
                Switches.Switch(
                    checked = bodyEnd.checked,
                    onCheck = bodyEnd.onCheck,
                    enabled = bodyEnd.enabled,
                    modifier = Modifier.constrainAs(endRef) {
                        endSwitchConstraints(sideSpacing)
                    }
                )
            }

            is CellBodyEnd.ImageRadioButton -> {
                // Only the painter for the current selected state is read in a given composition.
                val icon = if (bodyEnd.selected) bodyEnd.selectedPainter else bodyEnd.unselectedPainter

                // tint Unspecified keeps the painter's colours. The unbounded ripple may draw
                // beyond the icon bounds. Taps call onSelect directly, because a row tap does not
                // forward to this variant.
                Icon(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .then(bodyEnd.modifier)
                        .size(size = bodyEnd.imageSize)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = bodyEnd.onSelect
                        )
                        .constrainAs(endRef) {
                            endImageRadioConstraints(sideSpacing)
                        },
                    tint = Color.Unspecified
                )
            }

            is CellBodyEnd.RadioButton -> {
                // A row tap selects this radio button too, unless the start block is also a
                // RadioButton, which takes priority.
                RadioButtons.RadioButton(
                    modifier = Modifier.constrainAs(endRef) {
                        endRadioConstraints(sideSpacing)
                    },
                    onSelect = bodyEnd.onSelect,
                    enabled = bodyEnd.enabled,
                    selected = bodyEnd.selected
                )
            }

            is CellBodyEnd.Icon -> {
                // enabled gates only this icon's own clickable. A row tap still calls onClick
                // through translateElementClickToWholeButton whenever the row itself is clickable.
                // remember keeps one MutableInteractionSource across recompositions.
                Icon(
                    painter = bodyEnd.painter,
                    contentDescription = "",
                    tint = bodyEnd.tint(),
                    modifier = Modifier
                        .size(size = bodyEnd.iconSize.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            enabled = bodyEnd.enabled,
                            onClick = bodyEnd.onClick
                        )
                        .constrainAs(endRef) {
                            endIconConstraints(sideSpacing)
                        }
                )
            }

            is CellBodyEnd.Image -> {
                // Общий источник взаимодействий: нажатие на всю область показывает ripple на изображении
                val interactionSource = remember { MutableInteractionSource() }
                // The outer box fills the available height and carries sideSpacing as inner
                // padding on both sides, so the whole end strip is a tap target and
                // endImageConstraints takes no spacing.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = bodyEnd.enabled,
                            onClick = bodyEnd.onClick
                        )
                        .constrainAs(endRef) {
                            endImageConstraints()
                        }
                        .padding(horizontal = sideSpacing)
                        .fillMaxHeight()
                ) {
                    // Both clickables call the same onClick. A tap on the icon is handled by the
                    // inner one, and a tap elsewhere in the box by the outer one. A row tap does
                    // not forward to this variant.
                    Icon(
                        painter = bodyEnd.painter,
                        contentDescription = "",
                        modifier = Modifier
                            .then(bodyEnd.modifier)
                            .size(size = bodyEnd.imageSize)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = false),
                                enabled = bodyEnd.enabled,
                                onClick = bodyEnd.onClick
                            )
                            .align(alignment = Alignment.Center),
                        tint = Color.Unspecified
                    )
                }
            }

            is CellBodyEnd.Empty -> Spacer(
                modifier = Modifier
                    .constrainAs(endRef) {
                        // The Spacer gives endRef a placed element, so the centre's end link
                        // resolves even though nothing is visible. Empty's onClick is reached only
                        // through a row tap.
                        endEmptyConstraints()
                    }
            )
        }
    }
}

// Start block: centred vertically, sideSpacing inside the parent's start.
private fun ConstrainScope.startIconConstraints(sideSpacing: Dp) = CellsStartSpacing1(sideSpacing)(this)
/**
 * Each start helper passes its spacing to the matching factory and applies the returned block to
 * this ConstrainScope; startImageConstraints also hands over indicatorOffset.
 */
private fun ConstrainScope.startIconBackgroundConstraints(sideSpacing: Dp) = CellsStartSpacing2(sideSpacing)(this)
private fun ConstrainScope.startImageConstraints(indicatorOffset: Dp, sideSpacing: Dp) =
    CellsStartIndicator4(indicatorOffset, sideSpacing)(this)
private fun ConstrainScope.startRadioConstraints(sideSpacing: Dp) = CellsStart6_1(sideSpacing)(this)
private fun ConstrainScope.startSubcomposeConstraints(sideSpacing: Dp) = CellsStart7_1(sideSpacing)(this)

// End block: centred vertically, sideSpacing inside the parent's end, unless the box holds it.
private fun ConstrainScope.endEditConstraints() = CellsEnd16(this)
/**
 * The end helpers follow the same pattern, one factory per variant, each given sideSpacing.
 */
private fun ConstrainScope.endLoaderConstraints(sideSpacing: Dp) = CellsEndSpacing2(sideSpacing)(this)
private fun ConstrainScope.endCheckboxConstraints(sideSpacing: Dp) = CellsEndSpacing3(sideSpacing)(this)
private fun ConstrainScope.endLockConstraints(sideSpacing: Dp) = CellsEndSpacing5(sideSpacing)(this)
private fun ConstrainScope.endTextConstraints(sideSpacing: Dp) = CellsEndSpacing6(sideSpacing)(this)
private fun ConstrainScope.endActionTextConstraints(sideSpacing: Dp) = CellsEndSpacing7(sideSpacing)(this)
private fun ConstrainScope.endSwitchConstraints(sideSpacing: Dp) = CellsEndSpacing8(sideSpacing)(this)
private fun ConstrainScope.endImageRadioConstraints(sideSpacing: Dp) = CellsEndSpacing9(sideSpacing)(this)
private fun ConstrainScope.endRadioConstraints(sideSpacing: Dp) = CellsEndSpacing10(sideSpacing)(this)
private fun ConstrainScope.endIconConstraints(sideSpacing: Dp) = CellsEndSpacing11(sideSpacing)(this)
/**
 * CellsEnd12 and CellsEnd14 are applied to the scope directly without sideSpacing. Image's box
 * carries the gap as padding, and Empty's Spacer has no size of its own.
 */
private fun ConstrainScope.endImageConstraints() = CellsEnd12(this)
private fun ConstrainScope.endEmptyConstraints() = CellsEnd14(this)

// Centre block: between the start block (or the parent's start when there is none) and the end
// block, filling that width so long texts end in an ellipsis.
private fun ConstrainScope.centerHorizontal(
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    endSpacing: Dp
) {
    // Comparing with the Empty object decides whether startRef has a composable to link to;
    // otherwise the text starts startSpacing after the start element's end.
    if (bodyStart == CellBodyStart.Empty) start.linkTo(parent.start, startSpacing)
    else start.linkTo(startRef.end, startSpacing)
    end.linkTo(endRef.start, endSpacing)
    // With fillToConstraints, the width ignores the text length, so even a short title spans up to
    // endRef.
    width = Dimension.fillToConstraints
}

/**
 * Used for the Title variant: linking top and bottom to the parent with no margin centres the text
 * vertically in the row.
 */
private fun ConstrainScope.centerTitleConstraints(
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    endSpacing: Dp
) {
    centerHorizontal(bodyStart, startSpacing, startRef, endRef, endSpacing)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}

// The label heads the packed chain of label, title and subtitle; it keeps its own width.
private fun ConstrainScope.centerLabelConstraints(
    verticalSpacing: Dp,
    titleRef: ConstrainedLayoutReference,
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference
) {
    // Uses the same start rule as centerHorizontal but has no end link, so the label is never
    // stretched towards endRef.
    if (bodyStart == CellBodyStart.Empty) start.linkTo(parent.start, startSpacing)
    else start.linkTo(startRef.end, startSpacing)
    // A verticalSpacing margin above and LABEL_TITLE_SPACING below make the chain's head, e.g.
    // 12.dp above the label and 4.dp between the label and the title.
    top.linkTo(parent.top, verticalSpacing)
    bottom.linkTo(titleRef.top, LABEL_TITLE_SPACING)
}

private fun ConstrainScope.centerTitleWithSubtitleConstraints(
    labelRef: ConstrainedLayoutReference,
    subtitleRef: ConstrainedLayoutReference,
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    endSpacing: Dp
) {
    // The title is the middle of the chain, linked between the label and the subtitle, with its
    // horizontal extent from centerHorizontal.
    centerHorizontal(bodyStart, startSpacing, startRef, endRef, endSpacing)
    top.linkTo(labelRef.bottom)
    bottom.linkTo(subtitleRef.top)
}

private fun ConstrainScope.centerSubtitleConstraints(
    verticalSpacing: Dp,
    titleRef: ConstrainedLayoutReference,
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    endSpacing: Dp
) {
    centerHorizontal(bodyStart, startSpacing, startRef, endRef, endSpacing)
    top.linkTo(titleRef.bottom)
    // As the tail of the chain, the subtitle keeps verticalSpacing from the row's bottom edge,
    // matching the label's top margin.
    bottom.linkTo(parent.bottom, verticalSpacing)
}

private fun ConstrainScope.centerAnnotatedConstraints(
    verticalSpacing: Dp,
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    endSpacing: Dp
) {
    centerHorizontal(bodyStart, startSpacing, startRef, endRef, endSpacing)
    // With only a top link, the annotated title hangs verticalSpacing below the row top, whatever
    // the subtitle's height.
    top.linkTo(parent.top, verticalSpacing)
}

private fun ConstrainScope.centerAnnotatedSubtitleConstraints(
    verticalSpacing: Dp,
    bodyStart: CellBodyStart,
    startSpacing: Dp,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    endSpacing: Dp
) {
    centerHorizontal(bodyStart, startSpacing, startRef, endRef, endSpacing)
    // With only a bottom link, the annotated subtitle rests verticalSpacing above the row bottom,
    // independent of the title.
    bottom.linkTo(parent.bottom, verticalSpacing)
}

/**
 * Gap between the label and the title in the chain; used only in centerLabelConstraints.
 */
private val LABEL_TITLE_SPACING = 4.dp
