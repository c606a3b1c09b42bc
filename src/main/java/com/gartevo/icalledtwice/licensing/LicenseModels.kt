package com.gartevo.icalledtwice.licensing

/** Licence states, as the server reports them and as cached on the device. */
enum class LicenseStatus { UNLICENSED, SUSPENDED, ACTIVE, WARNING, OFFLINE }

/** The answer of an activation or a status check. */
data class LicenseCheckResult(
    val success: Boolean,
    val status: LicenseStatus,
    val message: String?,
    val paymentUrl: String?,
    val subscriptionStart: Long? = null
)

/** The licence stored on the device after activation. */
data class LicenseRecord(
    val licenseKey: String,
    val userEmail: String,
    val status: LicenseStatus,
    val expiresAt: Long,
    val lastCheck: Long,
    val issuedAt: Long,
    val maxAllowedDuration: Long,
    val deviceId: String,
    val lastOnlineValidation: Long?,
    val currentAppVersion: String?,
    val subscriptionStart: Long? = null,
    val paymentUrl: String? = null
)

/** Outcome of the activation screen's key check. */
sealed class LicenseResult {
    object Success : LicenseResult()
    data class Invalid(val message: String) : LicenseResult()
    data class NetworkError(val message: String) : LicenseResult()
}
