/*
 * Runs licence activation from one composable. Four remembered states (key, loading flag, success
 * flag, error text) are handed to runActivation and runValidation, which update them while the
 * column below reads them on each recomposition. The deep-link key is passed to runActivation
 * once, when the screen enters composition. After that, validation starts only from the Activate
 * button, in a coroutine of the screen's scope.
 */
package com.gartevo.icalledtwice.licensing

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.TextInputHandler
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import components.UiComponents
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Licence activation: the key field (uppercase letters, digits and '-'), Activate and Cancel. A key from the
 * deep link is activated right away; the server's refusal or a network error shows under the field.
 */
@Composable
fun ActivationScreen(
    initialLicenseKey: String?,
    onValidateKey: suspend (String) -> LicenseResult,
    onActivationSuccess: () -> Unit,
    onCancel: () -> Unit
) {
    val licenseKey = remember { mutableStateOf(initialLicenseKey ?: "") }
    val isLoading = remember { mutableStateOf(false) }
    val success = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so it runs once per entry into the composition rather than on each
    // recomposition; it receives initialLicenseKey as given, null included.
    LaunchedEffect(Unit) {
        runActivation(initialLicenseKey, onValidateKey, onActivationSuccess, isLoading, success, error)
    }
    Column(Modifier.padding(24.dp), null, null, { _, c, _ ->
        line("License Activation", 22.sp, FontWeight.Bold, Color.Unspecified, c)
        line("Enter the license key from your purchase e-mail.", TextUnit.Unspecified, null, Color.Unspecified, c)
        // Typing goes through TextInputHandler, which gets the key and error states; the field
        // shows its error styling whenever an error text is set.
        UiComponents.AppTextField(
            licenseKey.value, TextInputHandler(licenseKey, error, 15), null, "License key", "XXXX-XXXX-XXXX",
            null, null, error.value != null, null, true, false, null, c, 0, 0
        )
        val message = error.value
        // The group key is 1 when the line is shown and 0 when it is not, so the composer tells
        // the two layouts apart; the success line below does the same.
        c.startReplaceGroup(if (message == null) 0 else 1)
        if (message != null) line(message, TextUnit.Unspecified, null, Color(AppColors.error), c)
        c.endReplaceGroup()
        c.startReplaceGroup(if (success.value) 1 else 0)
        if (success.value) line("License activated", TextUnit.Unspecified, null, Color(AppColors.success), c)
        c.endReplaceGroup()
        UiComponents.AppButton(
            if (isLoading.value) "Activating..." else "Activate",
            {
                val key = licenseKey.value
                // The check is repeated inside the click as well as in the enabled flag, so a
                // click that arrives while loading starts no second validation.
                if (key.isNotBlank() && !isLoading.value) {
                    scope.launch { runValidation(key, onValidateKey, onActivationSuccess, isLoading, success, error) }
                }
            },
            null, ButtonStyle.PRIMARY, licenseKey.value.isNotBlank() && !isLoading.value, null, false, c, 0, 0
        )
        UiComponents.AppButton("Cancel", onCancel, null, ButtonStyle.GHOST, true, null, false, c, 0, 0)
    }, currentComposer, 0, 0)
}

/**
 * Draws one line of text with default styling apart from size, weight and colour; a null weight
 * keeps the default weight.
 */
private fun line(text: String, size: TextUnit, weight: FontWeight?, color: Color, composer: Composer) =
    Text(text, null, color, size, weight, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true,
        Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
