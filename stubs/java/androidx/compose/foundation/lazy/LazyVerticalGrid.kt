// Stand-in for the pre-1.2 Compose grid API (androidx.compose.foundation.lazy.LazyVerticalGrid with
// cells = GridCells...), which the served foundation 1.7.6 no longer has: it hands on to the
// current androidx.compose.foundation.lazy.grid.LazyVerticalGrid.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class GridCells {
    class Fixed(val count: Int) : GridCells()

    class Adaptive(val minSize: Dp) : GridCells()
}

/**
 * Not marked ExperimentalFoundationApi here, so callers need no opt-in, unlike the pre-1.2 grid,
 * which required one.
 */
@Composable
fun LazyVerticalGrid(
    cells: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: LazyGridScope.() -> Unit
) {
    androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
        columns = when (cells) {
            is GridCells.Fixed -> androidx.compose.foundation.lazy.grid.GridCells.Fixed(cells.count)
            is GridCells.Adaptive -> androidx.compose.foundation.lazy.grid.GridCells.Adaptive(cells.minSize)
        },
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        content = content
    )
}
