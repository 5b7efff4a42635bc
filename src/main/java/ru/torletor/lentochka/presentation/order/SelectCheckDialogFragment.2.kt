package ru.torletor.lentochka.presentation.order

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

import ru.torletor.lentochka.presentation.order.orderDetails.presentation.Check
import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.Toggle
import ru.zenvano.android.utkonoid.R

@Composable
internal fun OpenCheckDialog(
    checks: List<Check>,
    onCheckSelected: (Check) -> Unit,
    onDismissClicked: () -> Unit,
) {

    // The list must not be empty, since first() throws on an empty list. The first check starts
    // out selected, so the button always has a value to report.
    var selectedCheck by remember { mutableStateOf(checks.first()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // End arrangement pushes the close icon to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                modifier = Modifier.clickable {
                    // Closing reports nothing about the current selection.
                    onDismissClicked()
                },
                painter = painterResource(id = R.drawable.ic_close_vector),
                contentDescription = stringResource(id = R.string.close),
            )
        }
        Text(
            stringResource(id = R.string.select_check),
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.W600
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        for (check in checks) {
            Toggle(
                selected = selectedCheck == check,
                title = check.title,
                onClick = {
                    selectedCheck = check
                }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The selection is reported only here. Tapping a toggle just updates local state.
        LentaActionButton(
            text = stringResource(id = R.string.choose),
            onClick = { onCheckSelected(selectedCheck) }
        )
    }
}
