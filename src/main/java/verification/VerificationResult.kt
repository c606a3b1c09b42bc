package verification

/**
 * Outcome of a Wi-Fi scan check of the guest SSID. permissionWarning is set when the check was
 * skipped for a missing permission (success is then true although nothing was verified).
 */
data class VerificationResult(
    val success: Boolean,
    val message: String,
    val scanAttempts: Int,
    val timeElapsedMs: Long,
    val permissionWarning: String?
)
