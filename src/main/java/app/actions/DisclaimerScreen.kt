/*
 * A restartable composable written against the composer directly. It opens a restart group and
 * runs the body only when the flags or composer require it. On closing the group it registers
 * itself to be called again with the same NavController when the scope is invalidated.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import components.UiComponents
import theme.AppColors
import theme.Spacing

/**
 * The disclaimer step of setup (`setup_disclaimer`): how the app works and its safety notice
 * (ComposeScreenLambda kinds 2 and 3); "I Understand" goes on to the permissions step. A plain
 * function with the composer passed explicitly (ScreenLambda calls it so).
 */
@Suppress("UNCHECKED_CAST")
fun DisclaimerScreen(navController: NavController, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1650235398)
    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
        // The scroll state is remembered in this group, so the scroll position survives
        // recompositions.
        val scroll = rememberScrollState(0, c, 0, 1)
        Column(Modifier.fillMaxSize().verticalScroll(scroll).padding(16.dp), Arrangement.spacedBy(Spacing.spaceMedium.dp), null,
            { _: ColumnScope, cc: Composer, _: Int ->
                Text("Before You Begin", null, Color(AppColors.headerText), 22.sp, FontWeight.Bold, TextUnit.Unspecified, null,
                    null, TextUnit.Unspecified, 0, true, 1, 1, null, cc, 0, 0, 0)
                Card(Modifier.fillMaxWidth(), null, null, null, null,
                    ComposeScreenLambda(2) as Function3<ColumnScope, Composer, Int, *>, cc, 0, 0)
                Card(Modifier.fillMaxWidth(), null, null, null, null,
                    ComposeScreenLambda(3) as Function3<ColumnScope, Composer, Int, *>, cc, 0, 0)
                // Each press navigates to the permissions route with no options, so NavController
                // pushes a new entry every time.
                UiComponents.AppButton("I Understand", { navController.navigate("setup_permissions") }, Modifier.fillMaxWidth(),
                    ButtonStyle.PRIMARY, true, null, false, cc, 0, 0)
            }, c, 0, 0)
    } else {
        // When skipping, the previous output of the whole group is kept.
        c.skipToGroupEnd()
    }
    // endRestartGroup returns null when nothing in the body could invalidate the scope, and then
    // no restart is registered. The re-call sets bit 0 of the original flags to force the body.
    c.endRestartGroup()?.updateScope { next, _ -> DisclaimerScreen(navController, next, changed or 1) }
}
