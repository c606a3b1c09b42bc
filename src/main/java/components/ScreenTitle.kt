package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A screen's title in [color] (an ARGB long; default: the theme's), bold when [bold], centred when [centered].
 * Java: `ScreenTitleKt.ScreenTitle(modifier, bold, title, color, centered, composer, changed, default)`.
 */
fun ScreenTitle(
    modifier: Modifier?,
    bold: Boolean,
    title: String,
    color: Long,
    centered: Boolean,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    Text(title, if (default and 1 != 0) null else modifier,
        if (default and 8 != 0) Color.Unspecified else Color(color), 24.sp, if (bold) FontWeight.Bold else null,
        TextUnit.Unspecified, null, if (centered) TextAlign.Center else null, TextUnit.Unspecified, 0, true,
        Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
}
