/*
 * Supplies the content lambdas for navigation destinations. Each takes an animated content scope,
 * the back stack entry, the Composer and changed flags. caseIndex picks which screen function
 * invoke calls, and captured must be the NavController that is handed to that screen.
 */
package app.setup.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.actions.DisclaimerScreen
import com.gartevo.icalledtwice.ui.screens.DisableProtectionScreenKt
import com.gartevo.icalledtwice.ui.screens.HealthCheckScreenKt
import com.gartevo.icalledtwice.ui.screens.PermissionsSettingsScreenKt

// Cases 0-3 are navigation destinations: 0 disable protection, 1 disclaimer, 2 permissions settings, 3 health check.
public final class ScreenLambda(val caseIndex: Int, val captured: Any?) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * The scope and back stack entry are cast but not passed on. Each screen gets only the
   * NavController, the Composer and 0 as its changed flags.
   */
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    when (caseIndex) {
      0 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        // The cast result is unused. A p4 that is not an Int throws ClassCastException before the
        // screen is drawn, just as a wrong p1, p2 or p3 type does.
        p4 as Int
        DisableProtectionScreenKt.DisableProtectionScreen(navController, composer, 0) }
      1 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        p4 as Int
        DisclaimerScreen(navController, composer, 0) }
      2 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        p4 as Int
        PermissionsSettingsScreenKt.PermissionsSettingsScreen(navController, composer, 0) }
      3 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        p4 as Int
        HealthCheckScreenKt.HealthCheckScreen(navController, composer, 0) }
      // Any other case does nothing.
      else -> {}
    }
    return Unit
  }
}
