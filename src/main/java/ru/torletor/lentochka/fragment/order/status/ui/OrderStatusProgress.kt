/*
 * Draws an order's progress as a row of four 48dp status icons over a grey 4dp line.
 * StatusProgress checks whether the status counts as good and picks a row. OkStatusProgress lights
 * a step's icon only when the status matches that step. FailureStatusProgress shows cancelled
 * icons throughout. Every icon goes through StatusIcon, which chooses between the active and
 * inactive drawable.
 */
package ru.torletor.lentochka.fragment.order.status.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorrator.entity.pojo.UIStatusCode
import ru.zenvano.android.utkonoid.R

/**
 * Вью со статусами заказа
 */
@Composable
fun StatusProgress(
    uiStatus: UIStatusCode,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained after fillMaxWidth, so it adds to the full-width layout
    // instead of replacing it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // The Box centres the line, and the 24dp inset is half of a 48dp icon. With SpaceBetween,
        // the line therefore runs from the first icon's centre to the last one's.
        Divider(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = colorResource(R.color.light_grey_background),
            thickness = 4.dp
        )
        if (uiStatus.isGoodStatus()) OkStatusProgress(uiStatus) else FailureStatusProgress()
    }
}

/**
 * Статусы для заказов в обычном процессе выполнения
 */
@Composable
fun OkStatusProgress(
    uiStatus: UIStatusCode
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Unlike the other steps, the first step's active state comes from isAccepted rather than
        // an equality check.
        StatusIcon(
            R.drawable.ic_status_accepted,
            R.drawable.ic_status_accepted_inactive,
            uiStatus.isAccepted()
        )
        StatusIcon(
            R.drawable.ic_status_build,
            R.drawable.ic_status_build_inactive,
            uiStatus == UIStatusCode.BUILD
        )
        // For DELAY, the delivering step is replaced by an always-active delay icon, so its
        // inactive drawable is never shown.
        if (uiStatus == UIStatusCode.DELAY) {
            StatusIcon(
                R.drawable.ic_status_delay,
                R.drawable.ic_status_delivering_inactive,
                true
            )
        } else {
            StatusIcon(
                R.drawable.ic_status_delivering,
                R.drawable.ic_status_delivering_inactive,
                uiStatus == UIStatusCode.DELIVERING
            )
        }
        StatusIcon(
            R.drawable.ic_status_delivered,
            R.drawable.ic_status_delivered_inactive,
            uiStatus == UIStatusCode.DELIVERED
        )
    }
}

/**
 * Статусы для недоставленных заказов
 */
@Composable
fun FailureStatusProgress() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Four icons match the four steps of the normal row, which keeps the spacing the same.
        repeat(4) {
            StatusIcon(
                R.drawable.ic_status_cancelled,
                R.drawable.ic_status_cancelled,
                true
            )
        }
    }
}

/**
 * Иконка прогресса заказа
 */
@Composable
fun StatusIcon(
    activeIcon: Int,
    inactiveIcon: Int,
    isActive: Boolean
) {
    // Example: isActive false with the build pair gives ic_status_build_inactive.
    Image(
        painter = painterResource(
            if (isActive) activeIcon
            else inactiveIcon
        ),
        contentDescription = "",
        modifier = Modifier.size(48.dp)
    )
}
