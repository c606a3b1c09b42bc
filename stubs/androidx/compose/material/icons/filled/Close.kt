// Stand-in for androidx.compose.material.icons.filled (material-icons): the icon by name only.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.namedImageVector

val Icons.Filled.Close: ImageVector get() = namedImageVector("Filled.Close")
