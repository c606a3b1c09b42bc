package actions

import android.app.Activity
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import theme.AppColors

/** The monitor screen's top-bar icon before setup is complete: back to the previous setup step. */
class NavigationIconContent(val navController: NavController) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skipped only when shouldExecute refuses. Bits 0 and 1 of changed equal to 2 report that
        // nothing changed.
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // Rebuilt only when the navController instance changes. The result of popBackStack is
        // dropped.
        val onBack = composer.cache(composer.changedInstance(navController)) { { navController.popBackStack(); Unit } }
        IconButton(onBack, null, true, null, { c: Composer, _: Int ->
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", null, Color.Unspecified, c, 0, 0)
        }, composer, 0)
    }
}

/**
 * The monitor screen's top-bar icon once setup is complete (kind 1): the protection-active mark; pressing it leaves
 * the app to the background while protection keeps running.
 */
class MonitorTopBarIcon(val kind: Int, val context: Context) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // Rebuilt when the context instance changes. A context that is not an Activity makes the
        // click do nothing.
        val onClick = composer.cache(composer.changedInstance(context)) { { (context as? Activity)?.moveTaskToBack(true); Unit } }
        IconButton(onClick, null, true, null, { c: Composer, _: Int ->
            Icon(Icons.Filled.CheckCircle, "Protection active", null, Color(AppColors.success), c, 0, 0)
        }, composer, 0)
    }
}
