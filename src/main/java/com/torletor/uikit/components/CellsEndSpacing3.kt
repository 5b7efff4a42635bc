/*
 * Centres a child vertically by linking top and bottom to the parent, and keeps its end
 * sideSpacing from the parent's end, e.g. 8.dp leaves an 8.dp gap.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

class CellsEndSpacing3(val sideSpacing: Dp) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, margin= sideSpacing)
    }
}
