/*
 * Constraint block that pins a child's top, bottom and end edges to the matching edges of its
 * parent.
 */
package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

object CellsEnd12 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Fills the space between the top and bottom links, giving the child the parent's full
        // height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
