package com.gartevo.icalledtwice.setup

import android.util.Log
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.utils.PhoneUtils

/**
 * Copies what the parent setup form left in the session (contact1_name/_phone/_password, q1/a1/q2/a2)
 * into the permanent parent phone number, password and security questions.
 */
object SessionSaver {
    private const val TAG = "SessionSaver"

    fun save(prefs: PreferencesManager) {
        val phone = prefs.getSessionString("contact1_phone")
        // A blank or missing phone leaves any stored parent number as it is, instead of
        // overwriting it with an empty one.
        if (!phone.isNullOrBlank()) {
            prefs.setParentPhoneNumber(PhoneUtils.normalizePhone(phone))
        }
        val password = prefs.getSessionString("contact1_password")
        // Only a missing or empty password is skipped. One made of spaces is stored as typed.
        if (!password.isNullOrEmpty()) {
            prefs.setContactPassword("contact1", password)
        }
        val q1 = prefs.getSessionString("q1")
        val a1 = prefs.getSessionString("a1")
        val q2 = prefs.getSessionString("q2")
        val a2 = prefs.getSessionString("a2")
        // The parent's questions are kept under "parent", where getParentSecurityQA reads them.
        if (q1 != null && a1 != null && q2 != null && a2 != null) {
            prefs.setContactSecurityQA("parent", q1, a1, q2, a2)
        }
        // Only whether each part was present is logged, never the number, password or answers.
        Log.d(TAG, "Session saved: phone=${!phone.isNullOrBlank()}, password=${!password.isNullOrEmpty()}, questions=${q1 != null && q2 != null}")
    }
}
