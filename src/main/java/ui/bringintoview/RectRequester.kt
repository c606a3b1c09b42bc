/*
 * Lets a node ask for a rectangle, supplied lazily in local coordinates, to be brought into view.
 */
package ui.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator

public interface RectRequester {
    public suspend fun bringIntoView(layoutCoordinates: NodeCoordinator, rect: () -> Rect?)
}
