/*
 * Constraint block that pins a child to the parent's end; linking both top and bottom centres it
 * vertically without stretching its height.
 */
package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object CellsEnd16 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
