package com.gartevo.icalledtwice.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.router.GuestNetworkRouterStrategy
import com.gartevo.icalledtwice.router.RouterController
import comparison.GuestControlGate
import java.util.concurrent.TimeUnit
import routerdata.RouterLocation
import verification.VerificationResult

/**
 * Router verification worker - checks after a lockdown or unlock that the guest network
 * is in the expected state.
 *
 * Flow:
 * 1. A verification is scheduled after a lockdown or an unlock
 * 2. Worker waits 1 minute for router to apply changes
 * 3. Worker checks via WiFi scan that the guest network is in expected state
 * 4. If verification fails, worker tries to correct the router state
 */
class RouterVerificationWorker(  context: Context,   params: WorkerParameters) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG: String = "RouterVerificationWorker"
        const val STATE_ON: String = "ON"
        const val STATE_OFF: String = "OFF"

        // Input keys for WorkManager
        private const val KEY_EXPECTED_STATE: String = "expected_state"
        private const val KEY_LOCKDOWN_ID: String = "lockdown_id"
        private const val KEY_OPERATION_TYPE: String = "operation_type"

        // Operation types
        const val OP_LOCKDOWN: String = "lockdown"
        const val OP_UNLOCK: String = "unlock"

        /**
         * Schedule router verification to run after a delay following a lockdown.
         */
        fun scheduleAfterLockdown(context: Context, lockdownId: String) {
            val inputData: Data = workDataOf(
                KEY_EXPECTED_STATE to STATE_OFF,
                KEY_LOCKDOWN_ID to lockdownId,
                KEY_OPERATION_TYPE to OP_LOCKDOWN
            )

            // The one-minute delay gives the router time to apply the lockdown before the scan;
            // expected state OFF means the guest network should be gone.
            val verificationRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<RouterVerificationWorker>()
                    .setInputData(inputData)
                    .setInitialDelay(1, TimeUnit.MINUTES) // Allow router time to apply changes
                    .addTag("router_verification")
                    .build()

            // The name is keyed by lockdown ID, so rescheduling the same lockdown replaces its
            // pending check, while lockdown and unlock checks for one ID use separate names and
            // can both be pending.
            val uniqueWorkName: String = "router_verification_lockdown_$lockdownId"
            WorkManager.getInstance(context).enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.REPLACE, // Replace any existing verification for this work name
                verificationRequest
            )
        }

        /**
         * Schedule router verification to run after an unlock.
         */
        fun scheduleAfterUnlock(context: Context, lockdownId: String) {
            val inputData: Data = workDataOf(
                KEY_EXPECTED_STATE to STATE_ON,
                KEY_LOCKDOWN_ID to lockdownId,
                KEY_OPERATION_TYPE to OP_UNLOCK
            )

            val verificationRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<RouterVerificationWorker>()
                    .setInputData(inputData)
                    .setInitialDelay(1, TimeUnit.MINUTES) // Allow router time to apply changes
                    .addTag("router_verification")
                    .build()

            // Unlock checks expect the guest network ON again and share the "router_verification"
            // tag, so cancelAll removes them together with lockdown checks.
            val uniqueWorkName: String = "router_verification_unlock_$lockdownId"
            WorkManager.getInstance(context).enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.REPLACE, // Replace any existing verification for this work name
                verificationRequest
            )
        }

        /**
         * Cancel all pending router verifications.
         */
        fun cancelAll(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag("router_verification")
        }
    }

    override suspend fun doWork(): Result {
        try {
            // Any missing input key fails the work at once; the scheduling methods always set all
            // three.
            val expectedState: String = inputData.getString(KEY_EXPECTED_STATE)
                ?: return Result.failure()

            val expectedLockdownId: String = inputData.getString(KEY_LOCKDOWN_ID)
                ?: return Result.failure()

            val operationType: String = inputData.getString(KEY_OPERATION_TYPE)
                ?: return Result.failure()

            val prefsManager: PreferencesManager = PreferencesManager.getInstance(applicationContext)

            // Only verify while the operation that scheduled this work is still current
            val operationStillCurrent: Boolean = when (operationType) {
                // Both the active flag and a matching ID are needed; a null current ID never
                // matches.
                OP_LOCKDOWN -> {
                    val isActive: Boolean = prefsManager.isLockdownActive()
                    val currentId: String? = prefsManager.getLockdownId()
                    isActive && (currentId == expectedLockdownId)
                }
                // Unlock checks do not compare IDs; they run only while no lockdown of any ID is
                // active.
                OP_UNLOCK -> {
                    // For unlock, verify that no lockdown is active
                    !prefsManager.isLockdownActive()
                }
                else -> false
            }

            if (!operationStillCurrent) {
                return Result.success()
            }

            // Skip verification if guest network control is not enabled
            val guestControl = GuestControlGate.isGuestAllowed(applicationContext, prefsManager)
            // Work whose guest control is not allowed ends as success, not failure, so skipped
            // checks are not reported as failures.
            if (!guestControl.allowed) {
                return Result.success()
            }


            // Grab SSID from router configuration
            val routerLocation: RouterLocation? = prefsManager.findMatchingLocationAny()
            if (routerLocation == null) {
                Log.w(TAG, "⚠️ No router configuration found - skipping verification")
                return Result.success()
            }

            val guestSsid: String = routerLocation.guestSsid
            if (guestSsid.isBlank()) {
                Log.w(TAG, "⚠️ No guest SSID configured - skipping verification")
                return Result.success()
            }

            // Check if guest network is visible in WiFi scan (15s timeout)
            val expectedOn: Boolean = expectedState == STATE_ON

            // Passing the expected state lets the scan look for the SSID being present (ON) or
            // absent (OFF).
            val actualState: String? = verifyGuestNetworkState(guestSsid, expectedOn)

            // A scan that cannot decide returns failure, with no correction attempt.
            if (actualState == null) {
                Log.w(TAG, "⚠️ Unable to determine guest network state - verification inconclusive")
                return Result.failure()
            }

            if (actualState == expectedState) {
                return Result.success()
            }

            Log.w(TAG, "❌ VERIFICATION FAILED: Guest network is $actualState but expected $expectedState")
            // Attempt automatic correction since router didn't reach the expected state
            Log.w(TAG, "🔄 Attempting to correct router state...")
            val shouldTurnOn: Boolean = expectedState == STATE_ON
            // Correction sends the expected state directly, so turning ON for an unlock and OFF
            // for a lockdown.
            val correctionSuccessful: Boolean = attemptStateCorrection(shouldTurnOn)

            if (correctionSuccessful) {
                return Result.success()
            } else {
                Log.e(TAG, "❌ Router state correction FAILED - alerting Contact 1")
                return Result.failure()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error during router verification", e)
            return Result.failure()
        }
    }

    /**
     * Verify guest network state using WiFi scan with 15s timeout.
     * Returns the verified state, or null if it could not be determined.
     */
    private suspend fun verifyGuestNetworkState(guestSsid: String, expectedOn: Boolean): String? {
        return try {
            val result: VerificationResult = GuestNetworkRouterStrategy.verifyGuestSsid(
                applicationContext,
                guestSsid,
                expectedOn,
                15000L
            )

            if (result.success) {
                // On success the expected state is returned as the observed state, since the scan
                // was run to confirm that state.
                if (expectedOn) STATE_ON else STATE_OFF
            } else {
                Log.w(TAG, "WiFi scan verification failed: ${result.message}")
                // A failed check means the scans saw the opposite state (the SSID stayed visible,
                // or never appeared).
                if (expectedOn) STATE_OFF else STATE_ON
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error verifying guest network state via WiFi scan", e)
            null
        }
    }

    /**
     * Attempt to correct router state by sending the expected command.
     * Uses toggleGuestNetwork() for the correction.
     */
    private suspend fun attemptStateCorrection(shouldTurnOn: Boolean): Boolean {
        return try {
            // The toggle call returns a pair of success flag and message; the message is only
            // logged on failure.
            val (success, message) = RouterController.toggleGuestNetwork(
                applicationContext,
                shouldTurnOn
            )

            if (success) {
                return true
            } else {
                Log.e(TAG, "❌ Guest network correction failed: $message")
                return false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error attempting router state correction", e)
            false
        }
    }
}
