/*
 * Describes padding on six edges, each held as a Dimension, and turns them into concrete Dp values
 * on request. copy merges another modifier into this one edge by edge. resolve builds each Dp by
 * adding an edge's plain value to the total that PaddingUtils computes from that edge's parts
 * using the given Resources. Left and start, and right and end, are stored and resolved separately
 * and are never combined here.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

import android.content.res.Resources

internal data class PaddingModifier(
    val left: Dimension = Dimension(),
    val start: Dimension = Dimension(),
    val top: Dimension = Dimension(),
    val right: Dimension = Dimension(),
    val end: Dimension = Dimension(),
    val bottom: Dimension = Dimension()
) : Modifier2 {
    /**
     * Builds a new instance and leaves both inputs unchanged, while Dimension.merge decides how
     * two values for the same edge combine.
     */
    fun copy(other: PaddingModifier): PaddingModifier {
        return PaddingModifier(
            left = left.merge(other.left),
            start = start.merge(other.start),
            top = top.merge(other.top),
            right = right.merge(other.right),
            end = end.merge(other.end),
            bottom = bottom.merge(other.bottom)
        )
    }

    /**
     * Each edge resolves on its own, so the same modifier can yield different Dp values for
     * different Resources.
     */
    fun resolve(resources: Resources): ResolvedPadding {
        return ResolvedPadding(
            left = Dp.from(left.value() + PaddingUtils.totalDp(left.parts(), resources)),
            start = Dp.from(start.value() + PaddingUtils.totalDp(start.parts(), resources)),
            top = Dp.from(top.value() + PaddingUtils.totalDp(top.parts(), resources)),
            right = Dp.from(right.value() + PaddingUtils.totalDp(right.parts(), resources)),
            end = Dp.from(end.value() + PaddingUtils.totalDp(end.parts(), resources)),
            bottom = Dp.from(bottom.value() + PaddingUtils.totalDp(bottom.parts(), resources))
        )
    }
}
