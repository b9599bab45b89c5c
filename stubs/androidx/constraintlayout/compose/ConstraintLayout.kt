// Stand-in for constraintlayout-compose, which is not served here: a small constraint layout with
// the members that the home screen's constraint sets and the YouTube tutorial's banners call. Each
// child is placed from the anchors it links to (the parent's or a child's placed earlier), with
// margins and bias; a child whose width is fillToConstraints spans its two horizontal anchors; a
// Gone child takes no space and is not placed. The layout is as wide as it may be; its height wraps
// its children unless the constraints fix it (links to the parent's bottom then reach to the most
// it may take). Chains, barriers, guidelines and the library's solver are not rebuilt.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ConstrainedLayoutReference internal constructor() {
    val start = VerticalAnchor(this, false)
    val end = VerticalAnchor(this, true)
    val top = HorizontalAnchor(this, false)
    val bottom = HorizontalAnchor(this, true)
}

/** A left or right edge; [far] is the right one. */
class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val far: Boolean)

/** A top or bottom edge; [far] is the bottom one. */
class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference, internal val far: Boolean)

class Visibility private constructor() {
    companion object {
        val Visible = Visibility()
        val Gone = Visibility()
    }
}

class Dimension private constructor() {
    companion object {
        val wrapContent = Dimension()
        val fillToConstraints = Dimension()
    }
}

/** One side of a child's link: the anchor it points at and the margin kept from it. */
internal class Link<A>(val anchor: A, val margin: Dp)

class VerticalAnchorable internal constructor(private val set: (Link<VerticalAnchor>) -> Unit) {
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) = set(Link(anchor, margin))
}

class HorizontalAnchorable internal constructor(private val set: (Link<HorizontalAnchor>) -> Unit) {
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) = set(Link(anchor, margin))
}

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    internal var startLink: Link<VerticalAnchor>? = null
    internal var endLink: Link<VerticalAnchor>? = null
    internal var topLink: Link<HorizontalAnchor>? = null
    internal var bottomLink: Link<HorizontalAnchor>? = null
    internal var horizontalBias = 0.5f
    internal var verticalBias = 0.5f

    val start = VerticalAnchorable { startLink = it }
    val end = VerticalAnchorable { endLink = it }
    val top = HorizontalAnchorable { topLink = it }
    val bottom = HorizontalAnchorable { bottomLink = it }
    var visibility: Visibility = Visibility.Visible
    var width: Dimension = Dimension.wrapContent

    fun linkTo(start: VerticalAnchor, end: VerticalAnchor, bias: Float = 0.5f) {
        startLink = Link(start, 0.dp)
        endLink = Link(end, 0.dp)
        horizontalBias = bias
    }

    fun linkTo(top: HorizontalAnchor, bottom: HorizontalAnchor, bias: Float = 0.5f) {
        topLink = Link(top, 0.dp)
        bottomLink = Link(bottom, 0.dp)
        verticalBias = bias
    }

    fun centerHorizontallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) = linkTo(other.start, other.end, bias)

    fun centerVerticallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) = linkTo(other.top, other.bottom, bias)
}

class ConstraintLayoutScope internal constructor() {
    val parent = ConstrainedLayoutReference()

    fun createRef() = ConstrainedLayoutReference()

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit) =
        layoutId(Constrained(ref, ConstrainScope(parent).apply(constrainBlock)))
}

internal class Constrained(val ref: ConstrainedLayoutReference, val scope: ConstrainScope)

/** A placed child: its left, top, width and height. */
private class Box(val x: Int, val y: Int, val width: Int, val height: Int)

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = ConstraintLayoutScope()
    Layout({ scope.content() }, modifier) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val boxes = mutableMapOf(scope.parent to Box(0, 0, width, height))
        val placed = arrayOfNulls<Pair<Placeable, Box>>(measurables.size)
        val done = BooleanArray(measurables.size)
        fun Link<VerticalAnchor>?.x() = this?.let { boxes[it.anchor.ref]?.let { b -> b.x + if (it.anchor.far) b.width else 0 } }
        fun Link<HorizontalAnchor>?.y() = this?.let { boxes[it.anchor.ref]?.let { b -> b.y + if (it.anchor.far) b.height else 0 } }
        fun ConstrainScope.ready() =
            listOfNotNull(startLink?.anchor?.ref, endLink?.anchor?.ref, topLink?.anchor?.ref, bottomLink?.anchor?.ref).all { it in boxes }
        // Between two edges the free space goes by bias; with one edge the child keeps to it.
        fun position(near: Int?, far: Int?, size: Int, bias: Float) = when {
            near != null && far != null -> near + ((far - near - size) * bias).toInt()
            near != null -> near
            far != null -> far - size
            else -> 0
        }
        // A child is placed once the children it links to are; what never gets ready is placed
        // as though it had no links.
        repeat(measurables.size + 1) { pass ->
            measurables.forEachIndexed { i, measurable ->
                val item = measurable.layoutId as? Constrained
                val s = item?.scope ?: ConstrainScope(scope.parent)
                if (done[i] || (pass < measurables.size && !s.ready())) return@forEachIndexed
                done[i] = true
                val left = s.startLink.x()?.plus(s.startLink!!.margin.roundToPx())
                val right = s.endLink.x()?.minus(s.endLink!!.margin.roundToPx())
                val top = s.topLink.y()?.plus(s.topLink!!.margin.roundToPx())
                val bottom = s.bottomLink.y()?.minus(s.bottomLink!!.margin.roundToPx())
                val placeable = if (s.visibility == Visibility.Gone) null else measurable.measure(
                    if (s.width == Dimension.fillToConstraints && left != null && right != null) {
                        val span = (right - left).coerceAtLeast(0)
                        Constraints(span, span, 0, height)
                    } else Constraints(maxWidth = width, maxHeight = height)
                )
                val w = placeable?.width ?: 0
                val h = placeable?.height ?: 0
                val box = Box(position(left, right, w, s.horizontalBias), position(top, bottom, h, s.verticalBias), w, h)
                if (item != null) boxes[item.ref] = box
                placed[i] = placeable?.let { it to box }
            }
        }
        val used = if (constraints.hasFixedHeight) height
        else (placed.maxOfOrNull { it?.second?.let { b -> b.y + b.height } ?: 0 } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, used) {
            placed.forEach { it?.let { (placeable, box) -> placeable.place(box.x, box.y) } }
        }
    }
}
