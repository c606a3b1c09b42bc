// Stand-in for androidx.compose.material3 (material3): the theme read with the composer passed explicitly
// (Java: `MaterialTheme.INSTANCE.getColorScheme(composer, 6)`).
package androidx.compose.material3

import androidx.compose.runtime.Composer

object MaterialTheme {
    fun getColorScheme(composer: Composer, changed: Int): ColorScheme = composer.consume(LocalColorScheme)

    fun getTypography(composer: Composer, changed: Int): Typography = composer.consume(LocalTypography)
}
