/*
 * Asks the callable function checkLicenseStatus for the state of a license key on a device and
 * maps the reply to a LicenseCheckResult. An error field in the reply, or a thrown exception,
 * gives an unsuccessful OFFLINE result; otherwise the status string picks the LicenseStatus and
 * any paymentUrl is passed through.
 */
package com.gartevo.icalledtwice.licensing

import android.util.Log
import kotlinx.coroutines.tasks.await
import com.gartevo.icalledtwice.licensing.LicenseCheckResult

suspend fun validateLicense(api: LicenseApi, licenseKey: String, deviceId: String): LicenseCheckResult {
        try {
            // The key gets the same uppercase-and-trim step as in activateLicense, so both calls
            // send the same key form.
            val data = hashMapOf(
                "licenseKey" to licenseKey.uppercase().trim(),
                "deviceId" to deviceId
            )
            
            val result = api.functions
                .getHttpsCallable("checkLicenseStatus")
                .call(data)
                .await()
            
            // A reply that is not a map becomes empty, so status falls back to "INVALID" with no
            // error, giving a successful UNLICENSED result.
            val response = result.data as? Map<String, Any> ?: emptyMap()
            val status = response["status"] as? String ?: "INVALID"
            val paymentUrl = response["paymentUrl"] as? String
            val error = response["error"] as? String
            
            return when {
                // An error string wins over any status, so a reply with status ACTIVE and an error
                // still yields OFFLINE.
                error != null -> {
                    Log.e("LicenseApi", "Validation error: $error")
                    LicenseCheckResult(false, LicenseStatus.OFFLINE, error, null)
                }
                else -> {
                    // The match ignores case, so "active" maps to ACTIVE; any unknown string maps
                    // to UNLICENSED, the same as "INVALID".
                    val licenseStatus = when (status.uppercase()) {
                        "INVALID" -> LicenseStatus.UNLICENSED
                        "SUSPENDED" -> LicenseStatus.SUSPENDED
                        "WARNING" -> LicenseStatus.WARNING
                        "ACTIVE" -> LicenseStatus.ACTIVE
                        else -> LicenseStatus.UNLICENSED
                    }
                    // The true here only means the server answered, so an UNLICENSED or SUSPENDED
                    // status still comes back with true.
                    LicenseCheckResult(true, licenseStatus, null, paymentUrl)
                }
            }
        } catch (e: Exception) {
            Log.e("LicenseApi", "Error during validation", e)
            return LicenseCheckResult(false, LicenseStatus.OFFLINE, "Network error: ${e.message}", null)
        }
}
