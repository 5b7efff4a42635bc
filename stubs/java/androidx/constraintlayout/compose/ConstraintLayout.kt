// Stand-in for androidx.constraintlayout:constraintlayout-compose, which only Google's Maven serves.
// A small constraint layout with the members the code calls: references, start/end/top/bottom links
// with margins, widths that fill or are capped by their links, and packed vertical chains.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

class ChainStyle private constructor(internal val name: String) {
    companion object {
        val Spread = ChainStyle("spread")
        val Packed = ChainStyle("packed")
    }
}

/** How a child's size follows its links: its own size, its own size capped by the links, or the links' span. */
class Dimension private constructor(internal val kind: Int) {
    companion object {
        val wrapContent = Dimension(0)
        val preferredWrapContent = Dimension(1)
        val fillToConstraints = Dimension(2)
    }
}

class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val isEnd: Boolean)

class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val isBottom: Boolean)

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(this, false)
    val end = VerticalAnchor(this, true)
    val top = HorizontalAnchor(this, false)
    val bottom = HorizontalAnchor(this, true)
}

internal class Link(val ref: ConstrainedLayoutReference, val far: Boolean, val margin: Dp)

class VerticalAnchorable internal constructor(private val set: (Link) -> Unit) {
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) = set(Link(anchor.ref, anchor.isEnd, margin))
}

class HorizontalAnchorable internal constructor(private val set: (Link) -> Unit) {
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) = set(Link(anchor.ref, anchor.isBottom, margin))
}

class ConstrainScope internal constructor(
    internal val ref: ConstrainedLayoutReference,
    val parent: ConstrainedLayoutReference
) {
    internal var startLink: Link? = null
    internal var endLink: Link? = null
    internal var topLink: Link? = null
    internal var bottomLink: Link? = null
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    var horizontalBias: Float = 0.5f
    var verticalBias: Float = 0.5f

    val start = VerticalAnchorable { startLink = it }
    val end = VerticalAnchorable { endLink = it }
    val top = HorizontalAnchorable { topLink = it }
    val bottom = HorizontalAnchorable { bottomLink = it }

    fun linkTo(
        start: VerticalAnchor,
        end: VerticalAnchor,
        startMargin: Dp = 0.dp,
        endMargin: Dp = 0.dp,
        bias: Float = 0.5f
    ) {
        this.start.linkTo(start, startMargin)
        this.end.linkTo(end, endMargin)
        horizontalBias = bias
    }
}

/** The references of one layout, handed out in order, the same ones on every recomposition. */
class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
    operator fun component7() = scope.createRef()
    operator fun component8() = scope.createRef()
    operator fun component9() = scope.createRef()
    operator fun component10() = scope.createRef()
    operator fun component11() = scope.createRef()
    operator fun component12() = scope.createRef()
    operator fun component13() = scope.createRef()
    operator fun component14() = scope.createRef()
    operator fun component15() = scope.createRef()
    operator fun component16() = scope.createRef()
}

class ConstraintLayoutScope internal constructor() {
    private val refs = ArrayList<ConstrainedLayoutReference>()
    private var nextRef = 0
    private val chains = LinkedHashSet<List<ConstrainedLayoutReference>>()
    private val parentRef = ConstrainedLayoutReference("parent")

    internal fun begin() {
        nextRef = 0
        chains.clear()
    }

    fun createRef(): ConstrainedLayoutReference {
        if (nextRef == refs.size) refs.add(ConstrainedLayoutReference(nextRef))
        return refs[nextRef++]
    }

    fun createRefs() = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(
        ref: ConstrainedLayoutReference,
        constrainBlock: ConstrainScope.() -> Unit
    ): Modifier = layoutId(ConstrainScope(ref, parentRef).apply(constrainBlock))

    fun createVerticalChain(vararg elements: ConstrainedLayoutReference, chainStyle: ChainStyle = ChainStyle.Spread) {
        chains.add(elements.toList())
    }

    internal fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        Solver(scope, measurables, constraints, parentRef, chains.toList()).run()
}

private class Item(val measurable: Measurable, val c: ConstrainScope) {
    var placeable: Placeable? = null
    var busy = false
    var x = 0
    var y: Int? = null
}

private class Solver(
    val density: MeasureScope,
    measurables: List<Measurable>,
    val constraints: Constraints,
    val parent: ConstrainedLayoutReference,
    val chains: List<List<ConstrainedLayoutReference>>
) {
    val free = measurables.filter { it.layoutId !is ConstrainScope }
    val items = measurables.mapNotNull { m -> (m.layoutId as? ConstrainScope)?.let { Item(m, it) } }
    val byRef = items.associateBy { it.c.ref }
    val parentW: Int? = if (constraints.hasBoundedWidth) constraints.maxWidth else null
    val parentH: Int? = if (constraints.hasBoundedHeight) constraints.maxHeight else null
    var height: Int? = null

    fun px(dp: Dp) = with(density) { dp.roundToPx() }

    fun anchorX(link: Link): Int? {
        val target = byRef[link.ref]
        if (link.ref === parent || target == null) return if (link.far) parentW else 0
        if (!measure(target)) return null
        return target.x + if (link.far) target.placeable!!.width else 0
    }

    /** Measures the item once, after the items its start and end hang on; false on a loop. */
    fun measure(item: Item): Boolean {
        if (item.placeable != null) return true
        if (item.busy) return false
        item.busy = true
        val c = item.c
        val s = c.startLink?.let { l -> anchorX(l)?.plus(px(l.margin)) }
        val e = c.endLink?.let { l -> anchorX(l)?.minus(px(l.margin)) }
        val span = if (s != null && e != null) max(0, e - s) else null
        val (minW, maxW) = when {
            span != null && c.width.kind == 2 -> span to span
            span != null && c.width.kind == 1 -> 0 to span
            else -> 0 to (parentW ?: Constraints.Infinity)
        }
        val vSpan = if (c.height.kind == 2 && parentH != null &&
            c.topLink?.ref === parent && c.bottomLink?.ref === parent
        ) max(0, parentH - px(c.topLink!!.margin) - px(c.bottomLink!!.margin)) else null
        val p = item.measurable.measure(
            Constraints(minW, maxW, vSpan ?: 0, vSpan ?: (parentH ?: Constraints.Infinity))
        )
        item.placeable = p
        item.x = when {
            s != null && e != null -> s + ((e - s - p.width) * c.horizontalBias).roundToInt()
            s != null -> s
            e != null -> e - p.width
            else -> 0
        }
        item.busy = false
        return true
    }

    fun anchorY(link: Link?, h: Int?): Int? {
        link ?: return null
        val target = byRef[link.ref]
        if (link.ref === parent || target == null) return if (link.far) h else 0
        val ty = placeY(target, h) ?: return null
        return ty + if (link.far) target.placeable!!.height else 0
    }

    fun placeY(item: Item, h: Int?): Int? {
        item.y?.let { return it }
        if (item.busy) return null
        item.busy = true
        val chain = chains.firstOrNull { item.c.ref in it }
        if (chain != null) placeChain(chain.mapNotNull { byRef[it] }, h)
        else {
            val c = item.c
            val t = anchorY(c.topLink, h)?.plus(px(c.topLink!!.margin))
            val b = anchorY(c.bottomLink, h)?.minus(px(c.bottomLink!!.margin))
            val ph = item.placeable!!.height
            item.y = when {
                t != null && b != null -> t + ((b - t - ph) * c.verticalBias).roundToInt()
                t != null -> t
                b != null -> b - ph
                else -> if (c.topLink == null && c.bottomLink == null) 0 else null
            }
        }
        item.busy = false
        return item.y
    }

    /** A packed chain: its members stand one under the other, the block between the head's top and the tail's bottom links. */
    fun placeChain(members: List<Item>, h: Int?) {
        if (members.isEmpty()) return
        val refs = members.map { it.c.ref }.toSet()
        fun outside(link: Link?) = link?.takeIf { it.ref !in refs }
        val head = members.first().c
        val tail = members.last().c
        val headLink = outside(head.topLink)
        val tailLink = outside(tail.bottomLink)
        members.forEach { it.busy = true }
        val t = (if (headLink != null) anchorY(headLink, h) else 0)?.plus(px(headLink?.margin ?: 0.dp))
        val b = (if (tailLink != null) anchorY(tailLink, h) else h)?.minus(px(tailLink?.margin ?: 0.dp))
        val gaps = members.zipWithNext { a, n ->
            (a.c.bottomLink?.takeIf { it.ref === n.c.ref }?.let { px(it.margin) } ?: 0) +
                (n.c.topLink?.takeIf { it.ref === a.c.ref }?.let { px(it.margin) } ?: 0)
        }
        val block = members.sumOf { it.placeable!!.height } + gaps.sum()
        var y = when {
            t != null && b != null -> t + (b - t - block) / 2
            t != null -> t
            b != null -> b - block
            else -> 0
        }
        members.forEachIndexed { i, m ->
            m.y = y
            y += m.placeable!!.height + (gaps.getOrNull(i) ?: 0)
        }
        members.forEach { it.busy = false }
    }

    fun run(): MeasureResult {
        items.forEach { measure(it) }
        val width = if (constraints.hasFixedWidth) constraints.maxWidth else constraints.constrainWidth(
            items.maxOfOrNull { it.x + it.placeable!!.width + (it.c.endLink?.takeIf { l -> l.ref === parent }?.let { l -> px(l.margin) } ?: 0) } ?: 0
        )
        val height = if (constraints.hasFixedHeight) constraints.maxHeight else {
            // The content's own height: every link to the parent's bottom is first left open.
            val need = items.maxOfOrNull { item ->
                val y = placeY(item, null)
                val bottomMargin = item.c.bottomLink?.takeIf { it.ref === parent }?.let { px(it.margin) } ?: 0
                (y ?: 0) + item.placeable!!.height + bottomMargin
            } ?: 0
            items.forEach { it.y = null }
            constraints.constrainHeight(need)
        }
        items.forEach { placeY(it, height) }
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val freePlaceables = free.map { it.measure(loose) }
        return density.layout(width, height) {
            items.forEach { it.placeable!!.placeRelative(it.x, it.y ?: 0) }
            freePlaceables.forEach { it.placeRelative(0, 0) }
        }
    }
}

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(
        content = {
            scope.begin()
            scope.content()
        },
        modifier = modifier
    ) { measurables, constraints -> scope.measure(this, measurables, constraints) }
}
