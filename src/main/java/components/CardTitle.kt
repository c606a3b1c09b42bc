package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A card's bold title; composer passed explicitly (CardContent.kt). */
fun CardTitle(modifier: Modifier?, title: String, composer: Composer, changed: Int) {
    Text(title, modifier, Color.Unspecified, 18.sp, FontWeight.Bold, TextUnit.Unspecified, null, null,
        TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
}
