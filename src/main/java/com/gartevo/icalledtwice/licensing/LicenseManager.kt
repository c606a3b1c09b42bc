package com.gartevo.icalledtwice.licensing

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import java.util.UUID

/** Keeps the licence record and this installation's id. */
class LicenseManager private constructor(private val appContext: Context) {

    private val prefs: SharedPreferences = appContext.getSharedPreferences("license", Context.MODE_PRIVATE)

    /** One id per installation; activation and status checks both send it. */
    fun getDeviceId(): String = prefs.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }

    fun getInstanceId(): String = getDeviceId()

    fun saveLicenseRecord(record: LicenseRecord) {
        val o = JSONObject()
            .put("licenseKey", record.licenseKey).put("userEmail", record.userEmail)
            .put("status", record.status.name).put("expiresAt", record.expiresAt)
            .put("lastCheck", record.lastCheck).put("issuedAt", record.issuedAt)
            .put("maxAllowedDuration", record.maxAllowedDuration).put("deviceId", record.deviceId)
            .put("lastOnlineValidation", record.lastOnlineValidation ?: JSONObject.NULL)
            .put("currentAppVersion", record.currentAppVersion ?: JSONObject.NULL)
            .put("subscriptionStart", record.subscriptionStart ?: JSONObject.NULL)
            .put("paymentUrl", record.paymentUrl ?: JSONObject.NULL)
        prefs.edit().putString("record", o.toString()).apply()
    }

    fun getCachedLicense(): LicenseRecord? {
        val o = JSONObject(prefs.getString("record", null) ?: return null)
        fun longOrNull(name: String) = if (o.isNull(name)) null else o.getLong(name)
        fun stringOrNull(name: String) = if (o.isNull(name)) null else o.getString(name)
        return LicenseRecord(
            o.getString("licenseKey"), o.getString("userEmail"), LicenseStatus.valueOf(o.getString("status")),
            o.getLong("expiresAt"), o.getLong("lastCheck"), o.getLong("issuedAt"), o.getLong("maxAllowedDuration"),
            o.getString("deviceId"), longOrNull("lastOnlineValidation"), stringOrNull("currentAppVersion"),
            longOrNull("subscriptionStart"), stringOrNull("paymentUrl")
        )
    }

    fun isActivated(): Boolean = getCachedLicense()?.let { it.status != LicenseStatus.UNLICENSED } ?: false

    /** Stores a checked status; the time of the check becomes the last online validation. */
    fun updateStatus(status: LicenseStatus, subscriptionStart: Long?, paymentUrl: String?) {
        val record = getCachedLicense() ?: return
        val now = System.currentTimeMillis()
        saveLicenseRecord(record.copy(status = status, lastCheck = now, lastOnlineValidation = now,
            subscriptionStart = subscriptionStart, paymentUrl = paymentUrl))
    }

    companion object {
        @Volatile
        private var instance: LicenseManager? = null

        /** One instance per application context. */
        @JvmStatic
        fun getInstance(context: Context): LicenseManager = synchronized(this) {
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: LicenseManager(context.applicationContext).also { instance = it }
        }
    }
}
