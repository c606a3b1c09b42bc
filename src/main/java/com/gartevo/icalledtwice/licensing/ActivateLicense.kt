/*
 * Sends a license key and device id to the callable HTTPS function activateLicense through the
 * functions client on LicenseApi, then turns the reply map into a LicenseCheckResult. A reply
 * whose success field is true gives ACTIVE, any other reply gives UNLICENSED with the server's
 * error text, and any thrown exception gives OFFLINE.
 */
package com.gartevo.icalledtwice.licensing

import android.util.Log
import kotlinx.coroutines.tasks.await
import com.gartevo.icalledtwice.licensing.LicenseCheckResult

suspend fun activateLicense(api: LicenseApi, licenseKey: String, deviceId: String): LicenseCheckResult {
        try {
            // The key is uppercased and trimmed before sending, so "  abc-1 " goes out as "ABC-1".
            val data = hashMapOf(
                "licenseKey" to licenseKey.uppercase().trim(),
                "deviceId" to deviceId,
                "contact1Phone" to ""
            )
            
            val result = api.functions
                .getHttpsCallable("activateLicense")
                .call(data)
                .await()
              
            // A reply that is not a map becomes empty, so success reads false, error is null and
            // the result carries "Activation failed".
            val response = result.data as? Map<String, Any> ?: emptyMap()
            val success = response["success"] as? Boolean ?: false
            val error = response["error"] as? String
            
            return if (success) {
                LicenseCheckResult(true, LicenseStatus.ACTIVE, "License activated successfully", null)
            } else {
                Log.e("LicenseApi", "Activation failed: $error")
                LicenseCheckResult(false, LicenseStatus.UNLICENSED, error ?: "Activation failed", null)
            }
        } catch (e: Exception) {
            // A failed call task throws from await, so every such failure ends here as OFFLINE.
            Log.e("LicenseApi", "Error during activation", e)
            return LicenseCheckResult(false, LicenseStatus.OFFLINE, "Network error: ${e.message}", null)
        }
}
