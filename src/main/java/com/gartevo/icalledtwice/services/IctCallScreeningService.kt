package com.gartevo.icalledtwice.services

import android.telecom.Call
import android.telecom.CallScreeningService
import android.util.Log
import call.CallState
import calls.PendingCall
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.utils.PhoneUtils
import contacts.ContactLookup

/**
 * The call-screening service the app holds the CALL_SCREENING role for: the primary way it learns
 * about incoming calls. Every call is allowed through; a call is only recorded (CallStateRegistry,
 * CallState) and, from an emergency contact, tracked as the pending call.
 */
class IctCallScreeningService : CallScreeningService() {

    override fun onScreenCall(callDetails: Call.Details) {
        try {
            if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING) {
                recordIncoming(callDetails.handle?.schemeSpecificPart)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error screening call", e)
        } finally {
            // Never block, silence or reject: the app only watches.
            respondToCall(callDetails, CallResponse.Builder().build())
        }
    }

    private fun recordIncoming(rawNumber: String?) {
        val number = PhoneUtils.normalizePhone(rawNumber)
        if (number.isBlank()) return
        val (contactId, contactName) = ContactLookup.lookupByNumber(contentResolver, number)
        CallStateRegistry.updateCallInfo(
            phoneE164 = number,
            contactId = contactId,
            contactName = contactName,
            tsMillis = System.currentTimeMillis(),
            isIncoming = true
        )
        CallState.currentNumber = number
        CallState.callActive = true
        val prefs = PreferencesManager.getInstance(this)
        if (prefs.isEmergency(number, contactName, contactId?.toString())) {
            PendingCall.start(this, number)
        }
    }

    companion object {
        private const val TAG = "IctCallScreeningService"
    }
}
