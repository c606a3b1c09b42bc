package com.gartevo.icalledtwice.managers

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import calllog.LockdownMessage
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.utils.PermissionsHelper
import org.json.JSONArray
import org.json.JSONObject
import routerdata.RouterLocation
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's one SharedPreferences store: setup progress, parent and contact data, lockdown state,
 * unlock code, lockdown messages, router locations, SMS marks and generic key/value access.
 */
class PreferencesManager private constructor(private val appContext: Context) {

    /**
     * MODE_PRIVATE: only this app's uid can read the file, which also holds the AES key and
     * password hashes.
     */
    private val prefs: SharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Completeness of the configuration that setup must reach. */
    data class ConfigCompleteness(
        val hasMinContacts: Boolean,
        val hasAnyRouterLocation: Boolean,
        val hasParentPassword: Boolean
    ) {
        // The router location is optional.
        val isComplete: Boolean get() = hasMinContacts && hasParentPassword
    }

    /** Two security questions with their answers. */
    data class SecurityQA(val q1: String, val a1: String, val q2: String, val a2: String)

    // ---- Setup progress ----

    /** Also snapshot state, so a screen showing it (the monitor) follows when setup is finalized in the background. */
    private val setupComplete = mutableStateOf(prefs.getBoolean(KEY_SETUP_COMPLETE, false))

    val isSetupComplete: Boolean get() = setupComplete.value

    /**
     * apply() updates the in-memory store at once, and the snapshot state is set alongside, so
     * isSetupComplete readers see the change immediately.
     */
    fun setSetupComplete(complete: Boolean) = prefs.edit().putBoolean(KEY_SETUP_COMPLETE, complete).apply().also { setupComplete.value = complete }

    fun isProvisioned(): Boolean = prefs.getBoolean(KEY_PROVISIONED, false)

    fun setProvisioned(provisioned: Boolean) = prefs.edit().putBoolean(KEY_PROVISIONED, provisioned).apply()

    var isContactsScreenComplete: Boolean
        get() = prefs.getBoolean("contacts_screen_complete", false)
        set(value) = prefs.edit().putBoolean("contacts_screen_complete", value).apply()

    var isRouterScreenComplete: Boolean
        get() = prefs.getBoolean("router_screen_complete", false)
        set(value) = prefs.edit().putBoolean("router_screen_complete", value).apply()

    /** Monitoring stays on unless protection is disabled. */
    var isMonitoringActive: Boolean
        get() = prefs.getBoolean("monitoring_active", true)
        set(value) = prefs.edit().putBoolean("monitoring_active", value).apply()

    /** Opened after boot: the first "lock" message then locks at once. */
    var isBootWindowActive: Boolean
        get() = prefs.getBoolean("boot_window_active", false)
        set(value) = prefs.edit().putBoolean("boot_window_active", value).apply()

    /** Until this time, "lock" messages are ignored (set when a lockdown ends). */
    var coolDownUntil: Long
        get() = prefs.getLong("cool_down_until", 0L)
        set(value) = prefs.edit().putLong("cool_down_until", value).apply()

    /**
     * An unset value reads 0, so no cool-down is active.
     */
    val isCoolDownActive: Boolean get() = System.currentTimeMillis() < coolDownUntil

    fun setPermissionsTimestamp(timestamp: Long) = prefs.edit().putLong("permissions_timestamp", timestamp).apply()

    /** True when the permissions screen was left for system settings within the last ten minutes. */
    fun wasRecentlyInPermissions(): Boolean {
        val at = prefs.getLong("permissions_timestamp", 0L)
        // An unset timestamp reads 0 and never counts. Example: left at T, the result is true
        // until T + 600 000 ms.
        return at > 0 && System.currentTimeMillis() - at < RECENT_PERMISSIONS_MS
    }

    fun isPermissionsComplete(context: Context): Boolean =
        PermissionsHelper.getMissingCriticalPermissions(context).isEmpty()

    fun setSessionString(key: String, value: String) = prefs.edit().putString(SESSION_PREFIX + key, value).apply()

    fun getSessionString(key: String): String? = prefs.getString(SESSION_PREFIX + key, null)

    fun clearSession() {
        val editor = prefs.edit()
        // All removals go through one editor and one apply.
        prefs.all.keys.filter { it.startsWith(SESSION_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * hasAnyRouterLocation is reported but not part of isComplete.
     */
    fun getConfigCompleteness(context: Context): ConfigCompleteness = ConfigCompleteness(
        hasMinContacts = emergencyContacts.isNotEmpty(),
        hasAnyRouterLocation = hasAnyRouterLocation(),
        hasParentPassword = hasParentPassword()
    )

    // ---- Parent and contacts ----

    fun getParentPhoneNumber(): String? = prefs.getString("parent_phone", null)

    fun setParentPhoneNumber(phone: String) = prefs.edit().putString("parent_phone", phone).apply()

    /** The parent is contact 1. */
    fun hasParentPassword(): Boolean = prefs.contains(PASSWORD_PREFIX + "contact1")

    fun setContactPassword(contactKey: String, password: String) =
        prefs.edit().putString(PASSWORD_PREFIX + contactKey, hash(contactKey, password)).apply()

    fun verifyContactAccess(contactKey: String, password: String): Boolean {
        // With no stored hash, access is always refused.
        val stored = prefs.getString(PASSWORD_PREFIX + contactKey, null) ?: return false
        return stored == hash(contactKey, password)
    }

    /** Maps a contact name (or an existing key such as "contact1") to its key "contactN". */
    fun getContactKey(name: String): String {
        // "contact2" is returned as is. A name matching the contact at position 1 gives
        // "contact1". An unmatched name is returned unchanged.
        if (Regex("contact\\d+").matches(name)) return name
        val match = emergencyContacts.firstOrNull { it.matchesName(name) } ?: return name
        return "contact" + match.position
    }

    fun setContactSecurityQA(contactKey: String, q1: String, a1: String, q2: String, a2: String) =
        prefs.edit().putString(QA_PREFIX + contactKey, JSONObject()
            .put("q1", q1).put("a1", a1).put("q2", q2).put("a2", a2).toString()).apply()

    fun getContactSecurityQA(contactKey: String): SecurityQA? = readQA(prefs.getString(QA_PREFIX + contactKey, null))

    fun getParentSecurityQA(): SecurityQA? = readQA(prefs.getString(QA_PREFIX + "parent", null))

    var emergencyContacts: List<EmergencyContact>
        get() {
            // Nothing stored gives an empty list. Malformed JSON or a missing field throws
            // JSONException.
            val json = prefs.getString("emergency_contacts", null) ?: return emptyList()
            val array = JSONArray(json)
            return (0 until array.length()).map { index ->
                val entry = array.getJSONObject(index)
                EmergencyContact(
                    contactId = entry.getLong("contactId"),
                    position = entry.getInt("position"),
                    lookupKey = entry.getString("lookupKey"),
                    displayName = entry.getString("displayName"),
                    numbersE164 = entry.getJSONArray("numbersE164").toStringSet(),
                    numbersLast10 = entry.getJSONArray("numbersLast10").toStringSet(),
                    altNames = entry.getJSONArray("altNames").toStringSet(),
                    buttonName = if (entry.isNull("buttonName")) null else entry.getString("buttonName")
                )
            }
        }
        set(value) {
            // The whole list is rewritten as one JSON string, so positions and order are whatever
            // the caller passes.
            val array = JSONArray()
            // A null buttonName is written as JSONObject.NULL so the key stays present. The
            // getter's isNull maps it back to null.
            value.forEach { contact ->
                array.put(JSONObject()
                    .put("contactId", contact.contactId)
                    .put("position", contact.position)
                    .put("lookupKey", contact.lookupKey)
                    .put("displayName", contact.displayName)
                    .put("numbersE164", JSONArray(contact.numbersE164.toList()))
                    .put("numbersLast10", JSONArray(contact.numbersLast10.toList()))
                    .put("altNames", JSONArray(contact.altNames.toList()))
                    .put("buttonName", contact.buttonName ?: JSONObject.NULL))
            }
            prefs.edit().putString("emergency_contacts", array.toString()).apply()
        }

    fun isEmergency(number: String?, name: String?, contactId: String?): Boolean =
        EmergencyContact.isEmergency(number, name, contactId?.toLongOrNull(), emergencyContacts)

    /** Number (or name) of the emergency contact whose calls or message began the lockdown. */
    var triggeringContact: String?
        get() = prefs.getString("triggering_contact", null)
        set(value) = prefs.edit().putString("triggering_contact", value).apply()

    val emergencyNumber: String get() = prefs.getString("emergency_number", "") ?: ""

    val emergencyLabel: String get() = prefs.getString("emergency_label", "") ?: ""

    fun setEmergencyNumber(number: String, label: String) =
        prefs.edit().putString("emergency_number", number).putString("emergency_label", label).apply()

    /**
     * Defaults: 2 missed calls within 5 minutes.
     */
    fun getMissedCallThreshold(): Int = prefs.getInt("missed_call_threshold", 2)

    fun setMissedCallThreshold(threshold: Int) = prefs.edit().putInt("missed_call_threshold", threshold).apply()

    fun getMissedWindowMinutes(): Int = prefs.getInt("missed_window_minutes", 5)

    fun setMissedWindowMinutes(minutes: Int) = prefs.edit().putInt("missed_window_minutes", minutes).apply()

    fun clearMissedCalls(phone: String) = prefs.edit().remove(MISSED_PREFIX + phone).apply()

    /** Times (ms) of the missed calls counted for [phone], oldest first. */
    fun getMissedCalls(phone: String): List<Long> {
        // A missing key reads "[]", so the list is empty.
        val array = JSONArray(prefs.getString(MISSED_PREFIX + phone, "[]"))
        return (0 until array.length()).map { array.getLong(it) }
    }

    fun setMissedCalls(phone: String, timestamps: List<Long>) =
        prefs.edit().putString(MISSED_PREFIX + phone, JSONArray(timestamps).toString()).apply()

    /** The numbers that have missed calls stored. */
    fun getMissedCallPhones(): List<String> =
        prefs.all.keys.filter { it.startsWith(MISSED_PREFIX) }.map { it.removePrefix(MISSED_PREFIX) }

    // ---- Lockdown ----

    /** Lockdown flag, id, start time and triggering contact are written together. */
    fun setLockdownActive(active: Boolean) {
        // A new UUID and start time are written only on activation, in the same apply as the flag.
        // Deactivation leaves the last id and start time in place.
        val editor = prefs.edit().putBoolean(KEY_LOCKDOWN_ACTIVE, active)
        if (active) {
            editor.putString("lockdown_id", UUID.randomUUID().toString())
                .putLong("lockdown_started_at", System.currentTimeMillis())
        }
        editor.apply()
    }

    fun isLockdownActive(): Boolean = prefs.getBoolean(KEY_LOCKDOWN_ACTIVE, false)

    /** Active, with an id and a start time that lies in the past. */
    fun isLockdownActiveAndValid(): Boolean =
        isLockdownActive() && getLockdownId().isNotBlank() &&
            getLockdownStartedAt() in 1..System.currentTimeMillis()

    fun getLockdownId(): String = prefs.getString("lockdown_id", "") ?: ""

    fun getLockdownStartedAt(): Long = prefs.getLong("lockdown_started_at", 0L)

    fun getUnlockCode(): String? = prefs.getString("unlock_code", null)

    /**
     * A null code removes the key.
     */
    fun setUnlockCode(code: String?) = prefs.edit().putString("unlock_code", code).apply()

    fun getLockdownMessages(phone: String): List<LockdownMessage> {
        val array = JSONArray(prefs.getString(MESSAGES_PREFIX + phone, "[]"))
        return (0 until array.length()).map { index ->
            val entry = array.getJSONObject(index)
            LockdownMessage(entry.getBoolean("isOutgoing"), entry.getString("message"), entry.getLong("timestamp"))
        }
    }

    /** Stores a message of the lockdown thread with [phone]; outgoing when the child sent it. */
    fun addLockdownMessage(phone: String, text: String, isOutgoing: Boolean = false) {
        // Appends in storage order. The timestamp is the time of storing, not of sending or
        // receiving.
        val array = JSONArray(prefs.getString(MESSAGES_PREFIX + phone, "[]"))
        array.put(JSONObject().put("isOutgoing", isOutgoing).put("message", text)
            .put("timestamp", System.currentTimeMillis()))
        prefs.edit().putString(MESSAGES_PREFIX + phone, array.toString()).apply()
    }

    fun markMessagesAsRead(phone: String) =
        prefs.edit().putLong("messages_read_" + phone, System.currentTimeMillis()).apply()

    // ---- Key/value ----

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getStringPreference(key: String): String? = prefs.getString(key, null)

    fun setStringPreference(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    // ---- SMS marks ----

    fun hasOutboundSmsSent(key: String): Boolean = prefs.getBoolean(SMS_SENT_PREFIX + key, false)

    fun markOutboundSmsSent(key: String) = prefs.edit().putBoolean(SMS_SENT_PREFIX + key, true).apply()

    fun markSetupSMSSent(phone: String) = prefs.edit().putBoolean(SETUP_SMS_PREFIX + phone, true).apply()

    fun clearSetupSMSFlags() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith(SETUP_SMS_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    // ---- Router ----

    fun getRouterLocation(contactKey: String): RouterLocation? =
        prefs.getString(ROUTER_PREFIX + contactKey, null)?.let { RouterLocation.fromJson(JSONObject(it)) }

    fun saveRouterLocation(location: RouterLocation) =
        prefs.edit().putString(ROUTER_PREFIX + location.contactKey, location.toJson().toString()).apply()

    fun hasAnyRouterLocation(): Boolean = prefs.all.keys.any { it.startsWith(ROUTER_PREFIX) }

    /** The saved location of the lowest contact key, if any. */
    fun findMatchingLocationAny(): RouterLocation? =
        prefs.all.keys.filter { it.startsWith(ROUTER_PREFIX) }.sorted().firstOrNull()
            ?.let { getRouterLocation(it.removePrefix(ROUTER_PREFIX)) }

    fun setGuestNetworkBand(contactKey: String, guestSsid: String, band: String) {
        // Without a saved location nothing is written.
        val location = getRouterLocation(contactKey) ?: return
        saveRouterLocation(location.copy(guestSsid = guestSsid, guestBand = band))
    }

    /** Encrypts a secret (the router admin password) with the app's own AES key. */
    fun encrypt(plain: String): String {
        // Every call uses a fresh random 12-byte IV. The output is Base64 of IV, then ciphertext
        // with its 16-byte (128-bit) tag.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(), GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(encrypted: String): String {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The first 12 bytes are the IV. A changed input or a different key makes doFinal throw
        // AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, bytes, 0, 12))
        return String(cipher.doFinal(bytes, 12, bytes.size - 12))
    }

    private fun secretKey(): SecretKeySpec {
        // The key is created on first use from 32 random bytes (AES-256) and stored in these
        // prefs. If that entry is cleared, earlier ciphertexts can no longer be decrypted.
        val stored = prefs.getString("secret_key", null) ?: Base64.encodeToString(
            ByteArray(32).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP
        ).also { prefs.edit().putString("secret_key", it).apply() }
        return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
    }

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun readQA(json: String?): SecurityQA? = json?.let {
        val qa = JSONObject(it)
        // Any missing field throws JSONException.
        SecurityQA(qa.getString("q1"), qa.getString("a1"), qa.getString("q2"), qa.getString("a2"))
    }

    /**
     * Duplicate strings collapse into one.
     */
    private fun JSONArray.toStringSet(): Set<String> = (0 until length()).map { getString(it) }.toSet()

    companion object {
        private const val PREFS_NAME = "ict_prefs"
        private const val KEY_SETUP_COMPLETE = "setup_complete"
        private const val KEY_PROVISIONED = "provisioned"
        private const val KEY_LOCKDOWN_ACTIVE = "lockdown_active"
        private const val SESSION_PREFIX = "session_"
        private const val PASSWORD_PREFIX = "password_"
        private const val QA_PREFIX = "qa_"
        private const val MISSED_PREFIX = "missed_calls_"
        private const val MESSAGES_PREFIX = "lockdown_messages_"
        private const val SMS_SENT_PREFIX = "sms_sent_"
        private const val SETUP_SMS_PREFIX = "setup_sms_sent_"
        private const val ROUTER_PREFIX = "router_location_"
        private const val RECENT_PERMISSIONS_MS = 10 * 60 * 1000L

        @Volatile
        private var instance: PreferencesManager? = null

        /** One instance per application context. */
        @JvmStatic
        fun getInstance(context: Context): PreferencesManager = synchronized(this) {
            // The cached instance is kept only for the same application context; otherwise a new
            // one replaces it.
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: PreferencesManager(context.applicationContext).also { instance = it }
        }
    }
}
