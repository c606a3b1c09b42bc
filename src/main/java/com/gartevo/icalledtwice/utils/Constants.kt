package com.gartevo.icalledtwice.utils

/** App-wide constants. */
object Constants {
    /** Vibration patterns: off/on durations in milliseconds. */
    object Vibration {
        val SHORT_PULSE_PATTERN = longArrayOf(0, 250, 250, 250)
        val LONG_PULSE_PATTERN = longArrayOf(0, 800, 400, 800)
    }
}
