/*
 * Wraps the Firebase Functions instance for licence calls. Each method passes this client, the key
 * and the device id to the same-named function that takes the client first.
 */
package com.gartevo.icalledtwice.licensing

import com.google.firebase.functions.FirebaseFunctions

/** Client of the licence server's callable functions. */
class LicenseApi {
    /**
     * Fetched once per client from FirebaseFunctions.getInstance.
     */
    val functions: FirebaseFunctions = FirebaseFunctions.getInstance()

    suspend fun activateLicense(licenseKey: String, deviceId: String): LicenseCheckResult =
        activateLicense(this, licenseKey, deviceId)

    suspend fun validateLicense(licenseKey: String, deviceId: String): LicenseCheckResult =
        validateLicense(this, licenseKey, deviceId)
}
