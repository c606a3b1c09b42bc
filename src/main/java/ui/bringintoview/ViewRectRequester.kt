/*
 * Brings a rectangle into view through the hosting Android View, after converting it from
 * layout-local coordinates to root coordinates.
 */
package ui.bringintoview

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.requireView

public class ViewRectRequester(val node: DelegatableNode) : RectRequester {
  override suspend fun bringIntoView(layoutCoordinates: NodeCoordinator, rect: () -> ComposeRect?) {
    val nativeView: View = node.requireView()
    val offsetToRoot: Offset = layoutCoordinates.localToRoot(Offset.Zero)
    // Shifts the rect by the root position of the local origin. For example, local (10, 20, 110,
    // 70) with the origin at (0, 300) becomes (10, 320, 110, 370). A null rect requests nothing.
    val rectInRoot: ComposeRect? = rect.invoke()?.translate(offsetToRoot)
    if (rectInRoot != null) {
      // Edges are truncated toward zero to ints, and false asks the view for a non-immediate
      // scroll.
      nativeView.requestRectangleOnScreen(Rect(rectInRoot.left.toInt(), rectInRoot.top.toInt(), rectInRoot.right.toInt(), rectInRoot.bottom.toInt()), false)
    }
  }
}
