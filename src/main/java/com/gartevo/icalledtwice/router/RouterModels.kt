package com.gartevo.icalledtwice.router

/** Router makers whose admin web API the app can drive. */
enum class RouterBrand {
    TPLINK
}

/** A saved router with its admin password decrypted, as the guest toggle needs it. */
data class RouterProfile(
    val contactKey: String,
    val adminUrl: String,
    val adminPass: String,
    val guestSsid: String
)

/**
 * One call of the router's admin web API: where to log in (adminUrl, or a bare router IP), the
 * admin password, and the guest network state to set. A blank or null guestSsid leaves the
 * router's SSID unchanged.
 */
data class TplinkToggleArgs(
    val contactKey: String,
    val adminUrl: String,
    val adminPass: String,
    val enableGuest: Boolean,
    val enable24: Boolean,
    val guestSsid: String?
)
