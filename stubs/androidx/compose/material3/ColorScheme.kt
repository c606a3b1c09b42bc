// Stand-in for androidx.compose.material3 (material3): the colour roles, default the baseline light scheme. Java reads
// `getPrimary()` etc. as longs.
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Every role has a default here, where the Compose constructor requires each colour. Only these
 * twenty roles exist, so others such as onTertiary cannot be read.
 */
class ColorScheme(
    @get:JvmName("getPrimary") val primary: Color = Color(0xFF6750A4),
    @get:JvmName("getOnPrimary") val onPrimary: Color = Color(0xFFFFFFFF),
    @get:JvmName("getPrimaryContainer") val primaryContainer: Color = Color(0xFFEADDFF),
    @get:JvmName("getOnPrimaryContainer") val onPrimaryContainer: Color = Color(0xFF21005D),
    @get:JvmName("getSecondary") val secondary: Color = Color(0xFF625B71),
    @get:JvmName("getOnSecondary") val onSecondary: Color = Color(0xFFFFFFFF),
    @get:JvmName("getSecondaryContainer") val secondaryContainer: Color = Color(0xFFE8DEF8),
    @get:JvmName("getOnSecondaryContainer") val onSecondaryContainer: Color = Color(0xFF1D192B),
    @get:JvmName("getTertiary") val tertiary: Color = Color(0xFF7D5260),
    @get:JvmName("getBackground") val background: Color = Color(0xFFFFFBFE),
    @get:JvmName("getOnBackground") val onBackground: Color = Color(0xFF1C1B1F),
    @get:JvmName("getSurface") val surface: Color = Color(0xFFFFFBFE),
    @get:JvmName("getOnSurface") val onSurface: Color = Color(0xFF1C1B1F),
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color = Color(0xFFE7E0EC),
    @get:JvmName("getOnSurfaceVariant") val onSurfaceVariant: Color = Color(0xFF49454F),
    @get:JvmName("getError") val error: Color = Color(0xFFB3261E),
    @get:JvmName("getOnError") val onError: Color = Color(0xFFFFFFFF),
    @get:JvmName("getErrorContainer") val errorContainer: Color = Color(0xFFF9DEDC),
    @get:JvmName("getOnErrorContainer") val onErrorContainer: Color = Color(0xFF410E0B),
    @get:JvmName("getOutline") val outline: Color = Color(0xFF79747E),
)

val LocalColorScheme: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { ColorScheme() }
