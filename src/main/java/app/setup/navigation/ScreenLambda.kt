package app.setup.navigation

import android.graphics.Typeface
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.actions.ActionsScreen
import com.gartevo.icalledtwice.ui.screens.ContactsScreen
import com.gartevo.icalledtwice.ui.screens.HomeScreen
import com.gartevo.icalledtwice.ui.screens.SettingsScreen

// Cases 0-3 are navigation destinations, the remaining case resolves typefaces for paragraph text.
public final class ScreenLambda(val caseIndex: Int, val captured: Any?) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * The meaning of p1..p4 depends on caseIndex; each branch casts them to its own types, so a
   * wrong pairing of caseIndex and captured fails with ClassCastException.
   */
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    when (caseIndex) {
      // Cases 0-3 differ only in the screen called; the animated scope and back stack entry are
      // cast for type checking but not passed on.
      0 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        // The changed flags are cast but unused; each screen is called with 0, so it never skips
        // on stable inputs.
        p4 as Int
        HomeScreen(navController, composer, 0) }
      1 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        p4 as Int
        ActionsScreen(navController, composer, 0) }
      2 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        p4 as Int
        ContactsScreen(navController, composer, 0) }
      3 -> { val navController: NavController = captured as NavController
        val animatedScope: AnimatedContentScope = p1 as AnimatedContentScope
        val backStackEntry: NavBackStackEntry = p2 as NavBackStackEntry
        val composer: Composer = p3 as Composer
        p4 as Int
        SettingsScreen(navController, composer, 0) }
      else -> { val typefaceMaker: AndroidParagraphIntrinsics = captured as AndroidParagraphIntrinsics
        val originalTypeface: FontFamily = p1 as FontFamily
        val textWeight: FontWeight = p2 as FontWeight
        val fontStyle: FontStyle = p3 as FontStyle
        val fontSynthesis: FontSynthesis = p4 as FontSynthesis
        // Resolution goes through FontFamilyResolverImpl directly, so the paragraph's resolver
        // must be that implementation or the cast throws.
        val typefaceResult = (typefaceMaker.fontFamilyResolver as FontFamilyResolverImpl).resolve(originalTypeface, textWeight, fontStyle, fontSynthesis)
        val typeface: Typeface
        // An immutable result is final and needs no tracking.
        if (typefaceResult !is TypefaceResult.Immutable) {
          // Mutable results are tracked so the paragraph can detect later font loads
          val tracker = TypefaceDirtyTrackerLinkedList(typefaceResult, typefaceMaker.resolvedTypefaces)
          // The new tracker becomes the list head, linking to earlier results so all pending loads
          // stay reachable.
          typefaceMaker.resolvedTypefaces = tracker
          typeface = tracker.typeface as Typeface
        } else {
          typeface = typefaceResult.value as Typeface
        }
        // Only this branch returns a value; cases 0-3 fall through and return Unit.
        return typeface }
    }
    return Unit
  }
}
