package com.gartevo.icalledtwice.licensing

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.gartevo.icalledtwice.licensing.LicenseManager
import com.gartevo.icalledtwice.licensing.LicenseRecord
import com.gartevo.icalledtwice.licensing.LicenseResult
import java.util.Calendar

class ActivationActivity : ComponentActivity() {
    
    companion object {
        private const val TAG = "ActivationActivity"
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        // Get license key from deep link
        val intentData = intent?.data
        
        var licenseKey: String? = null
        
        if (intentData != null) {
            val dataString = intentData.toString()
            
            // Try path parameter: .../install/<key>
            val pathSegments = intentData.pathSegments
            // Only the second path segment is taken as the key, so a link must have "install" as
            // its first segment; a blank segment falls through to the query parameter.
            if (pathSegments.size >= 2 && pathSegments[0] == "install" && !pathSegments[1].isBlank()) {
                licenseKey = pathSegments[1]
            }
            
            // If not found, try query parameter: ...?key=...
            if (licenseKey == null) {
                val queryKey = intentData.getQueryParameter("key")
                // A present but blank "key" parameter counts as no key, leaving licenseKey null so
                // the screen starts without a prefilled key.
                if (queryKey != null && !queryKey.isBlank()) {
                    licenseKey = queryKey
                }
            }
            
            // Do NOT read arbitrary fields from the deep link (no email/user hints extracted from URL).
            if (licenseKey == null) {
                Log.w(TAG, "No license key in URL - manual entry required")
            }
        }
        
        setContent {
            ActivationScreen(
                initialLicenseKey = licenseKey,
                onValidateKey = { keyToValidate -> activateLicense(keyToValidate) },
                onActivationSuccess = {
                    // Reset cooldown on successful activation
                    LicensingPolicy.resetCooldown(this)
                    // Kick off initial sync immediately
                    LicenseSyncWorker.enqueueOneTimeSync(this)
                    // Navigate to the tracker UI after successful activation
                    val mainIntent = Intent(this@ActivationActivity, com.gartevo.icalledtwice.MainActivity::class.java)
                    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(mainIntent)
                    finish()
                },
                onCancel = {
                    // If user cancels activation, close the activity
                    finish()
                }
            )
        }
    }
    
    /**
     * Activates the license for this device through the backend and, when it is active,
     * stores the license record locally.
     */
    private suspend fun activateLicense(licenseKey: String): LicenseResult {
        val context = this@ActivationActivity
        val licenseManager = LicenseManager.getInstance(context)

        // Call backend to activate the license for this device
        val licenseApi = LicenseApi()
        val deviceId = licenseManager.getDeviceId()
        val result = licenseApi.activateLicense(licenseKey, deviceId)

        // Only a successful call that also reports ACTIVE is stored; any other status, including a
        // successful call with a non-active status, falls to the branches below.
        return if (result.success && result.status == LicenseStatus.ACTIVE) {
            // Save license record to local storage
            try {
                // expiresAt, lastCheck and issuedAt all take the same current time when the record
                // is built.
                val licenseRecord = LicenseRecord(
                    licenseKey = licenseKey,
                    userEmail = "",
                    status = LicenseStatus.ACTIVE,
                    expiresAt = System.currentTimeMillis(),
                    lastCheck = System.currentTimeMillis(),
                    issuedAt = System.currentTimeMillis(),
                    maxAllowedDuration = Calendar.getInstance().apply {
                        // One month from now in local calendar terms, so the length in
                        // milliseconds depends on the current month.
                        add(Calendar.MONTH, 1)
                    }.timeInMillis,
                    deviceId = licenseManager.getDeviceId(),
                    lastOnlineValidation = null,
                    currentAppVersion = null,
                )
                licenseManager.saveLicenseRecord(licenseRecord)
                licenseManager.getDeviceId()
            } catch (e: Exception) {
                android.util.Log.e("LicenseManager", "Failed to activate license", e)
            }
            LicenseResult.Success
        } else if (result.status == LicenseStatus.OFFLINE) {
            LicenseResult.NetworkError(result.message ?: "Network error")
        } else {
            LicenseResult.Invalid(result.message ?: "Invalid license key")
        }
    }
}
