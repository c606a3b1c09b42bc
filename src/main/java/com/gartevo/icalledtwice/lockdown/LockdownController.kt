package com.gartevo.icalledtwice.lockdown

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.actions.LockdownTask
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.managers.UnlockCodeManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.router.RouterController
import com.gartevo.icalledtwice.utils.SMSCore
import com.gartevo.icalledtwice.workers.AutoUnlockWorker
import com.gartevo.icalledtwice.workers.RouterVerificationWorker
import com.gartevo.icalledtwice.workers.SmsSendWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Begins and ends lockdown. Beginning saves the lockdown state, generates the unlock code and has
 * it sent to contact 1 by SMS; once the SMS is sent, the guest network goes off, the service
 * resilience checks and the 12-hour auto-unlock are scheduled and the lockdown screen starts. If
 * the SMS cannot be sent, the lockdown is aborted (no one could unlock the phone). Ending undoes it.
 */
object LockdownController {
    private const val TAG = "LockdownController"

    /** After a lockdown ends, "lock" messages are ignored for this long. */
    private const val COOL_DOWN_MS = 5 * 60 * 1000L

    /** How often the unlock code SMS is checked for its outcome. */
    private const val SMS_POLL_MS = 500L

    /** Sent to this app only when a lockdown ends; the lockdown screen closes on it. */
    const val ACTION_LOCKDOWN_ENDED = "com.gartevo.icalledtwice.LOCKDOWN_ENDED"

    /**
     * Coroutines here run on the main thread unless moved to IO. SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Begins a lockdown triggered by the emergency contact [phone] ([name]); ignored while one is active. */
    fun beginLockdown(context: Context, phone: String, name: String) {
        val appContext = context.applicationContext
        val prefs = PreferencesManager.getInstance(appContext)
        if (prefs.isLockdownActive()) {
            Log.w(TAG, "Lockdown already active - ignoring new trigger")
            return
        }
        Log.w(TAG, "🔒 Beginning lockdown (triggered by $name)")
        // The flag is set before the SMS is sent, so a second trigger is ignored while the code is
        // in flight.
        prefs.setLockdownActive(true)
        prefs.triggeringContact = phone
        // Read after setLockdownActive(true), which wrote a fresh id. The id names the SMS work
        // and separates this lockdown's poll from a later one.
        val lockdownId = prefs.getLockdownId()

        val contact1 = EmergencyContact.getContact1(prefs.emergencyContacts)
        val contact1Phone = contact1?.getPrimaryPhoneNumber().orEmpty()
        // Without a number for contact 1 the code cannot be delivered.
        if (contact1Phone.isBlank()) {
            abortLockdown(appContext, prefs, "Contact 1")
            return
        }
        val code = try {
            UnlockCodeManager(appContext, prefs).generateUnlockCode()
        } catch (e: SecurityException) {
            Log.e(TAG, "Unlock code could not be generated", e)
            abortLockdown(appContext, prefs, contact1Phone)
            return
        }

        val body = SMSCore.appendFooter(appContext, "Lockdown started by $name. Unlock code: $code")
        val request = OneTimeWorkRequestBuilder<SmsSendWorker>()
            .setInputData(workDataOf(
                SmsSendWorker.KEY_IDEMPOTENCY_KEY to "unlock_code_$lockdownId",
                SmsSendWorker.KEY_PHONE to contact1Phone,
                SmsSendWorker.KEY_BODY to body
            ))
            .build()
        val workName = "unlock_code_sms_$lockdownId"
        val workManager = WorkManager.getInstance(appContext)
        // Names include the lockdown id, so REPLACE only affects an earlier request for this same
        // lockdown.
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)

        // Lockdown takes effect only once the code is on its way to contact 1.
        scope.launch {
            while (true) {
                // The delay comes first: work info may not exist yet right after enqueueing, and a
                // null state falls into the abort branch.
                delay(SMS_POLL_MS)
                // Stops quietly if this lockdown was ended or replaced meanwhile.
                if (!prefs.isLockdownActive() || prefs.getLockdownId() != lockdownId) return@launch
                // A null state (no work found), FAILED, CANCELLED and BLOCKED all abort.
                when (workManager.getWorkInfosForUniqueWork(workName).get().lastOrNull()?.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        activateLockdown(appContext, lockdownId)
                        return@launch
                    }
                    WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> {}
                    else -> {
                        abortLockdown(appContext, prefs, contact1Phone)
                        return@launch
                    }
                }
            }
        }
    }

    /** Ends the lockdown: code cleared, guest network back on, checks and auto-unlock cancelled, screen closed. */
    fun endLockdown(context: Context) {
        val appContext = context.applicationContext
        val prefs = PreferencesManager.getInstance(appContext)
        // Read before clearing, so the post-unlock router check runs under the id of the lockdown
        // being ended.
        val lockdownId = prefs.getLockdownId()
        Log.w(TAG, "🔓 Ending lockdown")
        prefs.setLockdownActive(false)
        prefs.triggeringContact = null
        // Example: ended at T, so "lock" messages are ignored until T + 300 000 ms.
        prefs.coolDownUntil = System.currentTimeMillis() + COOL_DOWN_MS
        UnlockCodeManager(appContext, prefs).clearUnlockCode()
        AutoUnlockWorker.cancel(appContext)
        ICalledTwice.instance?.cancelLockdownServiceResilience()
        ICalledTwice.instance?.startMonitoring()

        // A pending check of the lockdown's guest network state is replaced by the unlock's.
        RouterVerificationWorker.cancelAll(appContext)
        // The router call runs on IO and its result is only logged. The verification worker
        // scheduled below checks the outcome.
        scope.launch(Dispatchers.IO) {
            val (success, message) = RouterController.toggleGuestNetwork(appContext, enable = true)
            if (!success) Log.e(TAG, "Guest network could not be switched on: $message")
        }
        RouterVerificationWorker.scheduleAfterUnlock(appContext, lockdownId)

        // setPackage keeps the broadcast inside this app, matching the not-exported receiver.
        appContext.sendBroadcast(Intent(ACTION_LOCKDOWN_ENDED).setPackage(appContext.packageName))
    }

    /**
     * Called only after the unlock code SMS succeeded for this same lockdown id.
     */
    private fun activateLockdown(context: Context, lockdownId: String) {
        scope.launch(Dispatchers.IO) {
            val (success, message) = RouterController.toggleGuestNetwork(context, enable = false)
            if (!success) Log.e(TAG, "Guest network could not be switched off: $message")
        }
        RouterVerificationWorker.scheduleAfterLockdown(context, lockdownId)
        ICalledTwice.instance?.initializeLockdownServiceResilience()
        AutoUnlockWorker.schedule(context, lockdownId)
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP clears
        // activities above an existing lockdown screen.
        context.startActivity(
            Intent(context, LockdownActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        Log.w(TAG, "🔒 Lockdown active")
    }

    /** The unlock code did not reach [phone]: the phone stays unlocked. */
    private fun abortLockdown(context: Context, prefs: PreferencesManager, phone: String) {
        LockdownTask(context, prefs, phone, 8).invoke()
        // Clearing the flag also ends any running poll at its next check.
        prefs.setLockdownActive(false)
        prefs.triggeringContact = null
    }
}
