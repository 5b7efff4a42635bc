/*
 * Constraint block that pins only a child's end edge to the parent's end and leaves its vertical
 * position unconstrained.
 */
package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object CellsEnd14 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
