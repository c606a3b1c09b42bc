package com.gartevo.icalledtwice.utils

import android.app.PendingIntent
import android.content.Context
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.util.Log
import com.gartevo.icalledtwice.R

/**
 * Sends the app's SMS through SmsManager.
 */
object SMSCore {

    private const val TAG = "SMSCore"

    /** Adds the app's signature line, so a contact knows where the text came from. */
    fun appendFooter(context: Context, message: String): String =
        message + "\n- " + context.getString(R.string.app_name)

    /**
     * Sends [message] to [phoneNumber], split into parts when it is long. [sentPI] is the sent
     * callback of a single-part message (the last part's of a long one). With [useSubscriptionId]
     * the default SMS subscription is used. Returns false when the send could not be handed over.
     */
    fun sendSMS(
        context: Context,
        phoneNumber: String,
        message: String,
        isConfirmation: Boolean = false,
        useSubscriptionId: Boolean = false,
        sentPI: PendingIntent? = null
    ): Boolean {
        if (phoneNumber.isBlank() || !PermissionsHelper.canSendSms(context)) {
            Log.w(TAG, "SMS not sent: no number or no SEND_SMS permission")
            return false
        }
        return try {
            val base = context.getSystemService(SmsManager::class.java) ?: return false
            val subscriptionId = SubscriptionManager.getDefaultSmsSubscriptionId()
            val smsManager = if (useSubscriptionId && subscriptionId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                base.createForSubscriptionId(subscriptionId)
            } else {
                base
            }
            // One SMS holds 160 GSM characters; a longer text goes as 153-character parts.
            val parts = if (message.length <= 160) arrayListOf(message) else ArrayList(message.chunked(153))
            if (parts.size <= 1) {
                smsManager.sendTextMessage(phoneNumber, null, message, sentPI, null)
            } else {
                val sentIntents = ArrayList<PendingIntent?>(parts.map { null })
                sentIntents[parts.size - 1] = sentPI
                smsManager.sendMultipartTextMessage(phoneNumber, null, parts, sentIntents, null)
            }
            Log.d(TAG, "SMS handed over (confirmation=$isConfirmation, parts=${parts.size})")
            true
        } catch (e: Exception) {
            Log.e(TAG, "SMS send failed", e)
            false
        }
    }
}
