package com.gartevo.icalledtwice.ui.screens

/** The steps of the disable-protection screen, in order (DisableProtectionContent draws them by ordinal). */
enum class DisableStep {
    /** What disabling does; continue or cancel. */
    WARNING,

    /** The parent password is asked for. */
    AUTHENTICATE,

    /** Device admin removed, monitoring stopped, contacts cleared. */
    DISABLING,

    /** Protection is off; the app can be uninstalled. */
    READY_TO_UNINSTALL,
}
