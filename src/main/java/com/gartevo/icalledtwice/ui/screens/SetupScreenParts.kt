@file:JvmName("SetupScreenParts")

package com.gartevo.icalledtwice.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.actions.MonitorSetupContent
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import components.UiComponents
import theme.AppColors
import theme.Dimens

/**
 * The layout the protection-setup screens share: the "Protection Setup" header with its back button
 * (MonitorSetupContent mode 3), then [body] in a padded column.
 */
@Suppress("UNCHECKED_CAST")
internal fun SetupScreenLayout(navController: NavController, composer: Composer, body: (Composer) -> Unit) {
    // The header comes first, then the body; the items are spaced by Dimens.itemSpacing.
    Column(Modifier.fillMaxWidth().padding(Dimens.padding.dp), Arrangement.spacedBy(Dimens.itemSpacing.dp), null, { _, c, _ ->
        (MonitorSetupContent(navController) as Function2<Composer, Int, Any?>).invoke(c, 0)
        body(c)
    }, composer, 0, 0)
}

/** A line of text; [bold] for a heading, [color] an ARGB long (0 = the theme's). */
internal fun SetupText(text: String, composer: Composer, bold: Boolean = false, color: Long = 0L) {
    // 0L stands for the theme colour, so fully transparent black cannot be requested through this
    // parameter.
    Text(text, null, if (color == 0L) Color.Unspecified else Color(color), TextUnit.Unspecified, if (bold) FontWeight.Bold else null,
        TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
}

/** A full-width button; its click action is remembered under its label. */
internal fun SetupButton(label: String, composer: Composer, style: ButtonStyle = ButtonStyle.PRIMARY, onClick: () -> Unit) {
    // Keying by label keeps each button's remembered click state with its label when the set of
    // buttons changes, for example Continue versus Open Protection Monitor. Labels within one
    // layout must differ.
    composer.startMovableGroup(-1370232157, label)
    UiComponents.AppButton(label, onClick, Modifier.fillMaxWidth(), style, true, null, false, composer, 0, 0)
    composer.endMovableGroup()
}

/** A check line: a tick or a cross, then [label], in the success or warning colour. */
internal fun SetupCheck(label: String, done: Boolean, composer: Composer) =
    SetupText((if (done) "\u2713 " else "\u2717 ") + label, composer, color = if (done) AppColors.success else AppColors.warning)
