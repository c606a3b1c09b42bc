@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.actions.RouterSetupContent
import com.gartevo.icalledtwice.managers.PreferencesManager

/** The questions the parent picks two of, to reset a forgotten password. */
val SECURITY_QUESTIONS: List<String> = listOf(
    "What was the name of your first pet?",
    "In what city were you born?",
    "What is your mother's maiden name?",
    "What was the name of your first school?",
    "What was the make of your first car?",
    "What is your favourite book?",
)

/**
 * The first step of setup (`parent_setup`): the parent's name, phone number, emergency number,
 * password and two security questions (RouterSetupContent mode 0). Continue checks every field
 * (ParentSetupSubmitAction), keeps the answers in the setup session and goes to the disclaimer.
 * Going back to it shows what the session already holds.
 */
@Composable
fun parentSetupScreen(navController: NavController, prefs: PreferencesManager) {
    val context = LocalContext.current
    val name = remember { mutableStateOf(prefs.getSessionString("contact1_name") ?: "") }
    val nameError = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf(prefs.getSessionString("contact1_phone") ?: "") }
    val phoneError = remember { mutableStateOf("") }
    val emergencyNumber = remember { mutableStateOf(prefs.emergencyNumber) }
    val emergencyNumberError = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val passwordError = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val questionOneExpanded = remember { mutableStateOf(false) }
    val questionOne = remember { mutableIntStateOf(SECURITY_QUESTIONS.indexOf(prefs.getSessionString("q1"))) }
    val questionTwo = remember { mutableIntStateOf(SECURITY_QUESTIONS.indexOf(prefs.getSessionString("q2"))) }
    val answerError = remember { mutableStateOf("") }
    val answerOne = remember { mutableStateOf(prefs.getSessionString("a1") ?: "") }
    val questionTwoExpanded = remember { mutableStateOf(false) }
    val answerTwo = remember { mutableStateOf(prefs.getSessionString("a2") ?: "") }

    val content = RouterSetupContent(
        context, prefs, SECURITY_QUESTIONS, navController, name, nameError, phone, phoneError, emergencyNumber,
        emergencyNumberError, password, passwordVisible, passwordError, confirmPassword, questionOneExpanded, questionOne,
        questionTwo, answerError, answerOne, questionTwoExpanded, answerTwo,
    )
    rememberComposableLambda(-1105932118, true, content).invoke(currentComposer, 6)
}
