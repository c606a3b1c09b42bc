// Stand-in for androidx.compose.ui.layout (compose-ui): a measure policy is a plain value naming the layout kind;
// nothing is measured.
package androidx.compose.ui.layout

/**
 * No measure() here, which every real MeasurePolicy must implement.
 */
interface MeasurePolicy {
    /** The kind a node with this policy shows as (Row, Column, Box, ...). */
    val kind: String
}

/** Stand-in policy: the layout kind plus the arguments it was made from (compared by value). */
data class KindMeasurePolicy(override val kind: String, val arguments: List<Any?>) : MeasurePolicy
