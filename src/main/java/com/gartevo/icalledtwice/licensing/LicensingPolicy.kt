package com.gartevo.icalledtwice.licensing

import android.content.Context

/** Spacing of licence checks: after a failed check the next one waits out a cool-down. */
object LicensingPolicy {
    private const val COOLDOWN_MS = 15 * 60 * 1000L

    private fun prefs(context: Context) = context.getSharedPreferences("license", Context.MODE_PRIVATE)

    fun isInCooldown(context: Context): Boolean =
        System.currentTimeMillis() < prefs(context).getLong("check_cooldown_until", 0L)

    fun startCooldown(context: Context) =
        prefs(context).edit().putLong("check_cooldown_until", System.currentTimeMillis() + COOLDOWN_MS).apply()

    fun resetCooldown(context: Context) = prefs(context).edit().remove("check_cooldown_until").apply()
}
