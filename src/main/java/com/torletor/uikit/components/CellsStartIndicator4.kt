package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

class CellsStartIndicator4(val indicatorHalfSize: Dp, val sideSpacing: Dp) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Raises the indicator off the bottom and shifts it back from the side spacing by its half size
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, indicatorHalfSize/2)
        // Example: sideSpacing 16.dp and indicatorHalfSize 4.dp give a 12.dp start margin and a
        // 2.dp bottom margin.
        constrainAs.start.linkTo(constrainAs.parent.start, sideSpacing - indicatorHalfSize)
    }
}
