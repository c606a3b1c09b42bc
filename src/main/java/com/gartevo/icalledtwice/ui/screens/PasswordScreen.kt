/*
 * Draws the password screen for its four modes in one Compose column, sharing one set of
 * remembered fields, a single error state and a contact key that falls back to contact1. AUTH and
 * SETUP pass their fields to PasswordAuthAction. FORGOT checks the stored security answers here
 * before ScreenClickAction resets, and CONTACT_SETUP passes questions and answers to
 * PasswordSaveAction. checkNewPassword applies the length and confirmation rules in FORGOT and
 * CONTACT_SETUP before their actions run. Small helpers draw masked fields, question menus, body
 * text and an error line that takes no space when empty.
 */
@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.actions.SecurityQuestionMenuContent
import app.actions.EffectCallback
import app.actions.PasswordAuthAction
import app.actions.PasswordSaveAction
import app.actions.TextInputHandler
import app.actions.ScreenClickAction
import app.setup.navigation.NavigationLambda
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import components.UiComponents
import theme.AppColors
import theme.Dimens

/**
 * The password screen (`password_auth`), by [mode]: AUTH checks the password of [who] (the parent,
 * "contact1", when null) and goes to [destination] (back when null); SETUP creates the password of
 * [who] and goes back; FORGOT resets the parent's password once the security answers match;
 * CONTACT_SETUP creates the password and security questions of [who], then scans its router.
 * The typed fields are cleared when the screen leaves.
 */
@Composable
fun passwordScreen(
    navController: NavController,
    prefs: PreferencesManager,
    mode: PasswordMode,
    destination: String?,
    who: String?,
) {
    val context = LocalContext.current
    val password = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val error = remember { mutableStateOf("") }
    val answerOne = remember { mutableStateOf("") }
    val answerTwo = remember { mutableStateOf("") }
    val questionOne = remember { mutableIntStateOf(-1) }
    val questionTwo = remember { mutableIntStateOf(-1) }
    val questionOneExpanded = remember { mutableStateOf(false) }
    val questionTwoExpanded = remember { mutableStateOf(false) }
    // Starts from the parent's stored phone number, or empty when none, turned into a
    // TextFieldValue by NavigationLambda(11); the FORGOT phone field writes through the same
    // conversion.
    val phone = remember { mutableStateOf(NavigationLambda(11).invoke(prefs.getParentPhoneNumber() ?: "") as TextFieldValue) }
    // Keyed on Unit, this effect is set up once and disposed only when the screen leaves
    // composition; the callback holds both answers, the confirmation and the password.
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(Unit, EffectCallback(answerOne, answerTwo, confirm, password, 0)
        as DisposableEffectScope.() -> DisposableEffectResult)

    // AUTH passes the raw who, so null reaches PasswordAuthAction unchanged; SETUP, FORGOT and
    // CONTACT_SETUP use this key instead.
    val contactKey = who ?: "contact1"
    val title = when (mode) {
        PasswordMode.AUTH -> "Enter Parent Password"
        PasswordMode.SETUP -> "Create Password"
        PasswordMode.FORGOT -> "Reset Password"
        PasswordMode.CONTACT_SETUP -> "Set Up Contact Password"
    }
    Column(Modifier.fillMaxWidth().padding(Dimens.padding.dp), Arrangement.spacedBy(12.dp), null, { _: ColumnScope, c: Composer, _: Int ->
        Text(title, null, Color(AppColors.headerText), 22.sp, FontWeight.Bold, TextUnit.Unspecified, null, null,
            TextUnit.Unspecified, 0, true, 1, 1, null, c, 0, 0, 0)
        // Keying the group on the mode's ordinal makes a mode change replace the whole form
        // instead of reusing another mode's slots; the group closes after the when.
        c.startReplaceGroup(mode.ordinal)
        when (mode) {
            PasswordMode.AUTH -> {
                // Each field has its own TextInputHandler, but all share the one error state, so
                // the last message set is the one shown.
                passwordField("Password", password, TextInputHandler(password, error, 8), c)
                errorText(error.value, c)
                UiComponents.AppButton("Continue",
                    PasswordAuthAction(prefs, who, destination, navController, context, password, error),
                    Modifier.fillMaxWidth(), ButtonStyle.PRIMARY, true, null, false, c, 0, 0)
                // The route names only the mode and adds no destination or contact.
                UiComponents.AppButton("Forgot password?", { navController.navigate("password_auth?mode=FORGOT") },
                    null, ButtonStyle.GHOST, true, null, false, c, 0, 0)
            }
            PasswordMode.SETUP -> {
                passwordField("Password", password, TextInputHandler(password, error, 8), c)
                passwordField("Confirm Password", confirm, TextInputHandler(confirm, error, 9), c)
                errorText(error.value, c)
                // SETUP uses PasswordAuthAction's other constructor, which also takes the contact
                // key and the confirmation field.
                UiComponents.AppButton("Save Password",
                    PasswordAuthAction(context, prefs, contactKey, navController, password, error, confirm),
                    Modifier.fillMaxWidth(), ButtonStyle.PRIMARY, true, null, false, c, 0, 0)
            }
            PasswordMode.FORGOT -> {
                // A contact's questions win over the parent's. qa is null only when neither is
                // stored, and then only the error line is shown.
                val qa = prefs.getContactSecurityQA(contactKey) ?: prefs.getParentSecurityQA()
                // Keyed 0 or 1, so switching between the error line and the form replaces the
                // group.
                c.startReplaceGroup(if (qa == null) 0 else 1)
                if (qa == null) {
                    errorText("No security questions are set up.", c)
                } else {
                    bodyText(qa.q1, c)
                    UiComponents.AppTextField(answerOne.value, TextInputHandler(answerOne, error, 10), Modifier.fillMaxWidth(),
                        "Answer 1", null, null, null, false, null, true, false, null, c, 0, 0)
                    bodyText(qa.q2, c)
                    UiComponents.AppTextField(answerTwo.value, TextInputHandler(answerTwo, error, 11), Modifier.fillMaxWidth(),
                        "Answer 2", null, null, null, false, null, true, false, null, c, 0, 0)
                    UiComponents.AppTextField(phone.value.text, { text: String ->
                        phone.value = NavigationLambda(11).invoke(text) as TextFieldValue
                    }, Modifier.fillMaxWidth(), "Your Phone Number", null, null, null, false, null, true, false, null, c, 0, 0)
                    passwordField("New Password", password, TextInputHandler(password, error, 12), c)
                    passwordField("Confirm Password", confirm, TextInputHandler(confirm, error, 13), c)
                    errorText(error.value, c)
                    // Built on each composition from the current fields; it runs only from the
                    // Reset Password button below, once both checks pass.
                    val reset = ScreenClickAction(prefs, navController, password, confirm, phone, 1)
                    UiComponents.AppButton("Reset Password", {
                        // Both answers are trimmed and compared ignoring case, so " Blue " matches
                        // "blue"; one mismatch is enough to refuse.
                        val answered = answerOne.value.trim().equals(qa.a1.trim(), ignoreCase = true) &&
                            answerTwo.value.trim().equals(qa.a2.trim(), ignoreCase = true)
                        if (!answered) {
                            error.value = "The answers do not match your security questions."
                        } else if (checkNewPassword(context, password, confirm, error)) {
                            reset.invoke()
                        }
                    }, Modifier.fillMaxWidth(), ButtonStyle.PRIMARY, true, null, false, c, 0, 0)
                }
                c.endReplaceGroup()
            }
            PasswordMode.CONTACT_SETUP -> {
                passwordField("Password", password, TextInputHandler(password, error, 8), c)
                passwordField("Confirm Password", confirm, TextInputHandler(confirm, error, 9), c)
                // Each menu also receives the other menu's selection and the shared error state.
                questionMenu(prefs, questionOne, questionOneExpanded, questionTwo, error, 0, c)
                UiComponents.AppTextField(answerOne.value, TextInputHandler(answerOne, error, 10), Modifier.fillMaxWidth(),
                    "Answer 1", null, null, null, false, null, true, false, null, c, 0, 0)
                questionMenu(prefs, questionTwo, questionTwoExpanded, questionOne, error, 3, c)
                UiComponents.AppTextField(answerTwo.value, TextInputHandler(answerTwo, error, 11), Modifier.fillMaxWidth(),
                    "Answer 2", null, null, null, false, null, true, false, null, c, 0, 0)
                errorText(error.value, c)
                val save = PasswordSaveAction(context, prefs, contactKey, null, SECURITY_QUESTIONS, navController, password,
                    confirm, questionOne, questionTwo, answerOne, answerTwo, error)
                UiComponents.AppButton("Save", {
                    // PasswordSaveAction runs only when the password passes checkNewPassword; a
                    // failure leaves its message in error and does not invoke the save.
                    if (checkNewPassword(context, password, confirm, error)) save.invoke()
                }, Modifier.fillMaxWidth(), ButtonStyle.PRIMARY, true, null, false, c, 0, 0)
            }
        }
        c.endReplaceGroup()
    }, currentComposer, 0, 0)
}

/** The new password's rules (8 characters or more, equal to its confirmation); false with the error shown. */
private fun checkNewPassword(context: Context, password: MutableState<String>, confirm: MutableState<String>, error: MutableState<String>): Boolean {
    // Length is tested first, so "abc" against "abd" reports the length message, not the mismatch.
    // A password of 8 or more characters that equals its confirmation returns true straight from
    // the when, leaving error untouched.
    val message = when {
        password.value.length < 8 -> context.getString(R.string.password_contact_error_length)
        password.value != confirm.value -> context.getString(R.string.password_contact_error_mismatch)
        else -> return true
    }
    error.value = message
    return false
}

/**
 * Masks the typed text with PasswordVisualTransformation; the handler passed in decides what each
 * edit writes.
 */
private fun passwordField(label: String, state: MutableState<String>, onChange: TextInputHandler, c: Composer) {
    UiComponents.AppTextField(state.value, onChange, Modifier.fillMaxWidth(), label, null, null, null, false,
        PasswordVisualTransformation(), true, false, null, c, 0, 0)
}

private fun questionMenu(
    prefs: PreferencesManager,
    selected: MutableIntState,
    expanded: MutableState<Boolean>,
    other: MutableIntState,
    error: MutableState<String>,
    kind: Int,
    c: Composer,
) {
    // The menu's open state lives in expanded, and the box's expand requests write straight into
    // it.
    ExposedDropdownMenuBox(expanded.value, { open: Boolean -> expanded.value = open }, Modifier.fillMaxWidth(),
        SecurityQuestionMenuContent(SECURITY_QUESTIONS, selected, expanded, prefs, other, error, kind), c, 0)
}

private fun bodyText(text: String, c: Composer) {
    Text(text, null, Color(AppColors.bodyText), 14.sp, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0,
        true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
}

private fun errorText(text: String, c: Composer) {
    // Keyed on emptiness, so the text appearing or vanishing replaces this group; an empty message
    // draws nothing and takes no space.
    c.startReplaceGroup(if (text.isEmpty()) 0 else 1)
    if (text.isNotEmpty()) {
        Text(text, null, Color(AppColors.error), 13.sp, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0,
            true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
    }
    c.endReplaceGroup()
}
