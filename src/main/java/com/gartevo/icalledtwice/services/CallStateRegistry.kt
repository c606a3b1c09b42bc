package com.gartevo.icalledtwice.services

/**
 * The last call the app learned about (from the call-screening service or the dialer's
 * notifications): number, the device contact it belongs to, and when it was seen.
 */
object CallStateRegistry {

    data class CallInfo(
        val phoneE164: String,
        val contactId: Long?,
        val contactName: String?,
        val tsMillis: Long,
        val isIncoming: Boolean
    )

    @Volatile
    var lastCall: CallInfo? = null
        private set

    fun updateCallInfo(
        phoneE164: String,
        contactId: Long? = null,
        contactName: String? = null,
        tsMillis: Long = System.currentTimeMillis(),
        isIncoming: Boolean = true
    ) {
        lastCall = CallInfo(phoneE164, contactId, contactName, tsMillis, isIncoming)
    }

    fun clear() {
        lastCall = null
    }
}
