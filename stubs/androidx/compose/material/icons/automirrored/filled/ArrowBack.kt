// Stand-in for androidx.compose.material.icons.automirrored.filled (material-icons): the icon by name only.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.namedImageVector

val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = namedImageVector("AutoMirrored.Filled.ArrowBack")
