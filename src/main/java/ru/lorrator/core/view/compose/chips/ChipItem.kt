/*
 * Draws one option row for a chip choice. On the left it shows the chip count, or a "without
 * chips" label, with a chip icon, and a ruble price line below. On the right it shows a radio
 * toggle when the option is active, or a lock icon when it is not. The chip's isSelected and
 * isActive flags set the text colors, the icon drawables and whether taps reach clickListener.
 */
package ru.lorrator.core.view.compose.chips

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.ToggleWithoutText
import ru.lorrator.core.view.compose.filters.transparentClick

@Composable
fun ChipItem(chip: Chip, clickListener: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .transparentClick { if (chip.isActive && !chip.isSelected) clickListener() }
    ) {
        Column {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selected is checked first, so a selected chip gets primaryColor even when
                // isActive is false.
                val textColor = when {
                    chip.isSelected -> R.color.primaryColor
                    chip.isActive.not() -> R.color.secondaryTextColor
                    else -> R.color.primaryTextColor
                }
                // For the without-chip option, chipCount is ignored and the string resource is
                // shown instead.
                val chips =
                    if (chip.isWithoutChip) stringResource(id = R.string.without_chips) else chip.chipCount.toString()
                Text(
                    text = chips,
                    maxLines = 1,
                    style = MaterialTheme.typography.h3.copy(
                        color = colorResource(id = textColor),
                        fontSize = 16.sp
                    )
                )
                // The without-chip option has no chip icon, and an inactive option uses the
                // inactive drawable.
                if (chip.isWithoutChip.not()) {
                    Image(
                        painter = painterResource(
                            id = if (chip.isActive) R.drawable.ic_fishka else R.drawable.ic_fishka_inactiv
                        ),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 5.dp)
                    )
                }
            }
            // Trailing zeros and exponent notation are dropped, so 150.0 is passed to the price
            // format as "150".
            Text(
                text = (chip.money.toBigDecimal().stripTrailingZeros().toPlainString()).withRub(),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 12.dp),
                maxLines = 1,
                style = MaterialTheme.typography.h3.copy(
                    color = colorResource(id = R.color.secondaryTextColor),
                    fontSize = 12.sp
                )
            )
        }
        // Aligned to the Box's top end, this column overlays the right side of the content column.
        Column(modifier = Modifier.align(Alignment.TopEnd)) {
            if (chip.isActive) {
                // This callback forwards to clickListener without the isSelected check that guards
                // the row tap.
                ToggleWithoutText(
                    modifier = Modifier.padding(
                        top = 24.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    ),
                    isSelected = chip.isSelected,
                    unSelectItemDrawable = R.drawable.components_radio_off_grey
                ) { clickListener() }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        top = 22.dp,
                        end = 22.dp,
                        bottom = 22.dp
                    )
                )
            }
        }
        // Aligned to the Box's bottom, the divider is drawn over the lower edge of the row.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = colorResource(id = R.color.dividerBackground),
            thickness = 1.dp
        )
    }
}

/**
 * Passes the receiver as the format argument of integer_price; it is composable because
 * stringResource reads resources during composition.
 */
@Composable
fun String.withRub() = stringResource(id = R.string.integer_price, this)
