// Stand-in for androidx.compose.ui (compose-ui): alignments as named values, no arithmetic.
package androidx.compose.ui

/**
 * Unlike compose-ui, where each alignment computes an offset through align(), these interfaces
 * have no methods, so every constant is only a named value.
 */
interface Alignment {
    interface Horizontal

    interface Vertical

    companion object {
        val TopStart: Alignment = NamedAlignment("TopStart")
        val TopCenter: Alignment = NamedAlignment("TopCenter")
        val TopEnd: Alignment = NamedAlignment("TopEnd")
        val CenterStart: Alignment = NamedAlignment("CenterStart")
        val Center: Alignment = NamedAlignment("Center")
        val CenterEnd: Alignment = NamedAlignment("CenterEnd")
        val BottomStart: Alignment = NamedAlignment("BottomStart")
        val BottomCenter: Alignment = NamedAlignment("BottomCenter")
        val BottomEnd: Alignment = NamedAlignment("BottomEnd")
        val Top: Vertical = NamedAlignment("Top")
        val CenterVertically: Vertical = NamedAlignment("CenterVertically")
        val Bottom: Vertical = NamedAlignment("Bottom")
        val Start: Horizontal = NamedAlignment("Start")
        val CenterHorizontally: Horizontal = NamedAlignment("CenterHorizontally")
        val End: Horizontal = NamedAlignment("End")
    }
}

private data class NamedAlignment(val name: String) : Alignment, Alignment.Horizontal, Alignment.Vertical {
    override fun toString(): String = name
}
