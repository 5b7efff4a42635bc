/*
 * Works as a constraint lambda: it anchors a child's vertical edges to its parent and offsets its
 * start by sideSpacing.
 */
package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

class CellsStart7_1(
    private val sideSpacing: Dp,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // With both vertical edges tied to the parent, the default bias centres the child.
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, sideSpacing)
        }
    }
}
