package com.gartevo.icalledtwice.workers

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.utils.PermissionsHelper
import com.gartevo.icalledtwice.utils.SMSCore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/**
 * WorkManager worker for sending outbound SMS confirmations.
 * 
 * Features:
 * - Inline send confirmation with BroadcastReceiver callback
 * - PendingIntent created with FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
 * - Idempotency guarantee via PreferencesManager
 * - Automatic retry on unexpected errors (max 3 attempts)
 * - Runtime permission validation before send
 * 
 * Worker outcome types:
 * - Result.success(): SMS sent and marked in idempotency store, or already sent
 * - Result.failure(): Invalid input, permission denied, send failure, timeout or retries exhausted
 * - Result.retry(): Unexpected error before the last attempt
 * 
 * SMS send confirmation:
 * - Registers BroadcastReceiver before SMS send
 * - Waits up to 30 seconds for SMS_SENT callback
 * - Checks Activity.RESULT_OK for successful send
 * - Maps all other SMS result codes to failure
 * 
 * Idempotency enforcement:
 * - Checks hasOutboundSmsSent(key) before send attempt
 * - Marks as sent only after confirmed send
 * - Prevents duplicate SMS on retry
 * 
 * Permission handling:
 * - PermissionsHelper.canSendSms(applicationContext) validation
 * - SecurityException caught and logged if permission revoked
 * - Graceful failure with detailed error message
 * 
 * Input data contract:
 * - KEY_IDEMPOTENCY_KEY: String
 * - KEY_PHONE: String (phone number)
 * - KEY_BODY: String (SMS message content)
 * 
 * Input validation:
 * - All keys present and non-blank
 * 
 * Error scenarios:
 * - Missing/invalid input data
 * - SEND_SMS permission not granted
 * - Invalid phone number or message
 * - SMS send dispatch failure
 * - Send confirmation timeout (30 seconds)
 * - Send failure (generic, no service, airplane mode)
 * 
 * Implementation details:
 * - Uses CompletableDeferred for waiting on the callback
 * - BroadcastReceiver registered inside try block
 * - Receiver unregistered in finally block (automatic cleanup)
 * - Timeout uses withTimeoutOrNull(30000)
 * 
 * Logging:
 * - Phone number masked in logs (last 4 digits only)
 */
class SmsSendWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    companion object {
        private const val TAG = "SmsSendWorker"

        /**
         * Input data key: Idempotency key for duplicate prevention.
         */
        const val KEY_IDEMPOTENCY_KEY = "key"

        /**
         * Input data key: phone number.
         */
        const val KEY_PHONE = "phone"

        /**
         * Input data key: SMS message body.
         */
        const val KEY_BODY = "body"
    }

    override suspend fun doWork(): Result {
        // Validate input data
        val key = inputData.getString(KEY_IDEMPOTENCY_KEY)
        val phone = inputData.getString(KEY_PHONE)
        val body = inputData.getString(KEY_BODY)

        // A blank value is treated the same as a missing one. The log prints the key, but only
        // whether phone and body are present, so their contents stay out of logs.
        if (key.isNullOrBlank() || phone.isNullOrBlank() || body.isNullOrBlank()) {
            Log.e(
                TAG,
                "\u274c Invalid worker input data - key: $key, phone: ${phone != null}, body: ${body != null}"
            )
            return Result.failure()
        }

        val prefs = PreferencesManager.getInstance(applicationContext)

        // Idempotency guard: skip if already sent
        if (prefs.hasOutboundSmsSent(key)) {
            return Result.success()
        }

        // Runtime permission validation
        if (!PermissionsHelper.canSendSms(applicationContext)) {
            Log.e(TAG, "\u274c SEND_SMS permission DENIED - cannot send SMS")
            Log.e(TAG, "USER ACTION REQUIRED: Grant SEND_SMS permission in Settings")
            return Result.failure()
        }

        // The specific catches come first, so invalid input and permission errors fail
        // permanently. Only the remaining exceptions reach the retry branch.
        try {
            // Direct SMS sending with send confirmation
            val sendOutcome = CompletableDeferred<Boolean>()
            var sentReceiver: BroadcastReceiver? = null
            try {
                // The action is unique per idempotency key, so concurrent workers each register
                // for their own SMS_SENT broadcast and never consume another worker's result.
                val actionName = "com.gartevo.icalledtwice.SMS_SENT.$key"
                val filter = IntentFilter(actionName)

                sentReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        val receivedKey = intent.getStringExtra("key")
                        // This guards against a broadcast whose action matches but whose extra
                        // belongs to another key. It returns without completing, so the wait
                        // continues until the matching callback or the timeout.
                        if (receivedKey != key) return

                        // resultCode is the code the SMS stack set on the sent broadcast. Only
                        // RESULT_OK counts as success, and every other code, known or unknown,
                        // becomes false.
                        val isSuccess = when (resultCode) {
                            Activity.RESULT_OK -> {
                                // SMS_SENT RESULT_OK only means dispatched to radio stack, NOT delivered
                                true
                            }
                            else -> {
                                when (resultCode) {
                                    SmsManager.RESULT_ERROR_NO_SERVICE ->
                                        Log.e(TAG, "\u274c SMS failed: No cellular service")
                                    SmsManager.RESULT_ERROR_GENERIC_FAILURE ->
                                        Log.e(TAG, "\u274c SMS failed: Generic failure")
                                    SmsManager.RESULT_ERROR_RADIO_OFF ->
                                        Log.e(TAG, "\u274c SMS failed: Radio/Airplane mode enabled")
                                    else ->
                                        Log.e(TAG, "\u274c SMS failed: Unknown error ($resultCode)")
                                }
                                false
                            }
                        }
                        // Only the first complete() takes effect. A callback arriving after a
                        // dispatch failure has already completed the deferred does not change the
                        // outcome.
                        sendOutcome.complete(isSuccess)
                    }
                }

                // The receiver is registered before the PendingIntent exists and before the send,
                // so a fast SMS_SENT broadcast cannot arrive with no listener.
                ContextCompat.registerReceiver(applicationContext, sentReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

                val sentIntent = Intent(actionName).apply {
                    // Restricting the intent to this package keeps the broadcast inside the app,
                    // and it matches the receiver's filter by action.
                    setPackage(applicationContext.packageName)
                    putExtra("key", key)
                    putExtra("phone", phone)
                }
                // The request code is key.hashCode(), and FLAG_UPDATE_CURRENT replaces the extras
                // of an existing matching PendingIntent. A rerun for the same key therefore reuses
                // it with fresh extras. FLAG_IMMUTABLE is required for PendingIntents on Android
                // 12 and later.
                val sentPI = PendingIntent.getBroadcast(
                    applicationContext,
                    key.hashCode(),
                    sentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val sent = SMSCore.sendSMS(
                    context = applicationContext,
                    phoneNumber = phone,
                    message = body,
                    isConfirmation = true,
                    useSubscriptionId = true,
                    sentPI = sentPI
                )
                // If dispatch fails, no SMS_SENT callback will come. Completing with false here
                // ends the wait at once instead of after 30 seconds.
                if (!sent) {
                    Log.e(TAG, "\u274c SMSCore.sendSMS() returned false - dispatch failed")
                    sendOutcome.complete(false)
                }

                // Wait for callback
                val dispatched = withTimeoutOrNull(30_000) {
                    sendOutcome.await()
                }

                return when (dispatched) {
                    // The key is marked only on RESULT_OK. After a failure or timeout, a new run
                    // with the same key passes the idempotency guard and sends again.
                    true -> {
                        // SUCCESS: Message dispatched to radio, mark as sent
                        // NOTE: True carrier delivery requires SMS_DELIVERED (not implemented)
                        prefs.markOutboundSmsSent(key)
                        Result.success()
                    }
                    false -> {
                        // Permanent failure
                        Log.e(TAG, "\u274c SMS DELIVERY FAILED - key: $key, to: ${maskPhone(phone)}")
                        Result.failure()
                    }
                    null -> {
                        // Timeout: no callback received
                        Log.e(TAG, "\u23f1 SMS DELIVERY TIMEOUT after 30000ms - key: $key")
                        Log.e(TAG, "This may indicate: network congestion, carrier issues, or callback not received")
                        Result.failure()
                    }
                }
            } finally {
                // Cleanup: ensure receiver is unregistered
                sentReceiver?.let { receiver ->
                    try {
                        // The finally block runs on every return and exception path after
                        // registration. Unregistering here drops any late broadcast, and the catch
                        // covers a receiver that is no longer registered.
                        applicationContext.unregisterReceiver(receiver)
                        Log.d(TAG, "\u2713 Unregistered SMS_SENT callback receiver")
                    } catch (e: Exception) {
                        // Already unregistered or invalid receiver
                        Log.w(TAG, "Failed to unregister receiver: ${e.message}")
                    }
                }
            }
        } catch (e: SecurityException) {
            // PERMANENT: Permission denied (runtime revoked)
            Log.e(TAG, "\u274c SMS FAILED: Missing SEND_SMS permission - key: $key", e)
            Log.e(TAG, "Check: Settings \u2192 Apps \u2192 I Called Twice \u2192 Permissions \u2192 SMS")
            return Result.failure()
        } catch (e: IllegalArgumentException) {
            // PERMANENT: Invalid phone number or message format
            Log.e(TAG, "\u274c SMS FAILED: Invalid phone number or body - key: $key", e)
            Log.e(TAG, "Phone: ${maskPhone(phone)}, Body length: ${body.length}")
            return Result.failure()
        } catch (e: Exception) {
            // RECOVERABLE: Generic network/system error
            Log.e(TAG, "\u274c SMS FAILED: Network/system error - key: $key", e)
            Log.e(TAG, "Error type: ${e.javaClass.simpleName}: ${e.message}")
            // runAttemptCount starts at 0. Runs 0 and 1 retry and run 2 fails, which gives at most
            // three runs in total.
            return if (runAttemptCount < 2) {
                Log.w(TAG, "\u26a0\ufe0f Scheduling retry attempt ${runAttemptCount + 2}/3 for key: $key")
                Result.retry()
            } else {
                // PERMANENT: Max retry limit reached
                Log.e(TAG, "\u274c SMS RETRY EXHAUSTED after ${runAttemptCount + 1} attempts for key: $key")
                Result.failure()
            }
        }
    }

    // Keeps only the last 4 digits of the phone number for logging
    private fun maskPhone(phone: String?): String {
        if (phone == null || phone.isBlank()) {
            return "[no phone]"
        }
        // Only digits are kept before taking the last four. For example, "+1 (555) 123-4567"
        // becomes "***4567", and "12" becomes "***".
        val phoneDigits = phone.filter { it.isDigit() }
        return if (phoneDigits.length >= 4) {
            "***${phoneDigits.takeLast(4)}"
        } else {
            "***"
        }
    }
}
