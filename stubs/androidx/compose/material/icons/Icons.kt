// Stand-in for androidx.compose.material.icons (material-icons-core): the icon sets; each icon is a named
// ImageVector (see the getters in the filled / automirrored.filled packages).
package androidx.compose.material.icons

object Icons {
    val Default = Filled

    object Filled

    object AutoMirrored {
        object Filled
    }
}
