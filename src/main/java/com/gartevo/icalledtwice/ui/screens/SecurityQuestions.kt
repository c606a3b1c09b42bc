@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

/** The security questions the parent (and each contact) picks two of, to reset a forgotten password. */
val SECURITY_QUESTIONS: List<String> = listOf(
    "What was the name of your first pet?",
    "In what city were you born?",
    "What is your mother's maiden name?",
    "What was the name of your first school?",
    "What was the make of your first car?",
    "What is your favourite book?",
)
