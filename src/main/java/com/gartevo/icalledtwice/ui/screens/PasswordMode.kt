package com.gartevo.icalledtwice.ui.screens

/**
 * What the password screen does: AUTH checks the password before going on, SETUP creates a
 * contact's password, FORGOT resets the parent's password after the security questions,
 * CONTACT_SETUP creates a contact's password with two security questions.
 */
enum class PasswordMode {
    /**
     * The ordinal keys each mode's replace group on the password screen, so reordering the entries
     * changes those keys.
     */
    AUTH,
    SETUP,
    FORGOT,
    CONTACT_SETUP,
}
