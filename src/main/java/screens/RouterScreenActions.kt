@file:JvmName("RouterScreenActions")

package screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.actions.AdminContactsRouterCardContent
import app.actions.ComposeScreenLambda
import app.actions.EmergencyAction
import app.ui.router.RouterCards
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import com.gartevo.icalledtwice.ui.screens.ScreenRefreshAction
import com.gartevo.icalledtwice.ui.screens.optional
import com.gartevo.icalledtwice.ui.screens.screenText
import components.UiComponents

/**
 * The unsupported-router screen (setup route `router_unsupported`): what was found ([brand] at
 * [url], either may be unknown), an API discovery with the router's admin password that shows what
 * the router answered, a support e-mail carrying the brand, the admin URL and the discovery data,
 * the manual guest-network steps, and Continue ([onContinue]).
 * Java: `RouterScreenActions.RouterUnsupportedScreen(brand, url, onContinue, composer, changed)`.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RouterUnsupportedScreen(brand: RouterBrand?, url: String?, onContinue: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps the typed password and discovery state across recompositions. They reset once
    // the screen leaves composition.
    val password = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isDiscovering = remember { mutableStateOf(false) }
    val apiInfo = remember { mutableStateOf<String?>(null) }
    // A null url reaches the discovery action as "", while the cards and the e-mail still get the
    // raw url.
    val routerIp = url.orEmpty()
    // One body lambda is kept across recompositions. It reads the states above itself on every
    // run.
    val body = rememberComposableLambda(-170575738, true, { _: ColumnScope, c: Composer, _: Int ->
        card(AdminContactsRouterCardContent(brand, "Router found, but not supported yet", url, "The router could not be identified.", 2), c)
        screenText("Help us add your router: enter its admin password to read what its web API offers.", c)
        UiComponents.AppTextField(password.value, { value: String -> password.value = value }, null, "Router admin password",
            null, null, null, false, PasswordVisualTransformation(), true, false, null, c, 0, 0)
        // The button is enabled only while isDiscovering is false, so a discovery cannot be
        // started twice at once.
        UiComponents.AppButton(if (isDiscovering.value) "Discovering…" else "Discover Router API",
            ScreenRefreshAction(lifecycleOwner, password, errorMessage, isDiscovering, apiInfo, context, routerIp),
            null, ButtonStyle.PRIMARY, !isDiscovering.value, null, false, c, 0, 0)
        // The value is read once into a local, so the card shows the same value the null check
        // tested.
        val error = errorMessage.value
        c.optional(error != null) {
            card(RouterCards(2, error), c)
        }
        // Same pattern as error: one read, then the check and the card use it.
        val info = apiInfo.value
        c.optional(info != null) {
            card(RouterCards(4, info), c)
        }
        card(ComposeScreenLambda(7), c)
        // The cast hands the apiInfo state over as MutableState<Any?>. It holds null until a
        // discovery has stored something.
        UiComponents.AppButton("Email Support", EmergencyAction(context, brand, url, apiInfo as MutableState<Any?>), null, ButtonStyle.SECONDARY,
            true, null, false, c, 0, 0)
        card(RouterCards(5, url), c)
        UiComponents.AppButton("Continue", onContinue, null, ButtonStyle.PRIMARY, true, null, false, c, 0, 0)
    })
    // The route string must match the setup route `router_unsupported` named above.
    UiComponents.ScreenScaffold(null, "Router Not Supported", "router_unsupported", 8f, false, null, body, null,
        currentComposer, 0, 0)
}

/** A card whose body is one of the merged card lambdas (a Java Function3 over ColumnScope). */
@Suppress("UNCHECKED_CAST")
private fun card(content: Any, composer: Composer) =
    Card(null, null, null, null, null, content as (ColumnScope, Composer, Int) -> Any?, composer, 0, 0)

