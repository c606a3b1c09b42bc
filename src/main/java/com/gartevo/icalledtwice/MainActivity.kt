package com.gartevo.icalledtwice

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.gartevo.icalledtwice.licensing.ActivationActivity
import com.gartevo.icalledtwice.licensing.LicenseApi
import com.gartevo.icalledtwice.licensing.LicenseStatus
import com.gartevo.icalledtwice.licensing.SuspendedActivity
import com.gartevo.icalledtwice.lockdown.LockdownController
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.workers.AutoUnlockWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.gartevo.icalledtwice.licensing.LicenseManager
import com.gartevo.icalledtwice.licensing.LicenseNotifier
import app.ui.InitErrorContent
import app.ui.LockdownBackCallback
import app.ui.NavHostContent

class MainActivity : ComponentActivity() {

    private val backPressedCallback = LockdownBackCallback(this)

    companion object {
        private const val TAG = "MainActivity"
    }

    // onCreate() is the Activity entry point: check lockdown state -> check license ->
    // resolve the start screen from saved progress -> setContent() composes the NavHost
    // (or an InitErrorContent fallback if anything here throws).
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enable edge-to-edge before setContent
        enableEdgeToEdge()

        // Register lockdown back press handler (blocks system back during active lockdown)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        try {
            // Check license status before loading UI.
            // Skip this check if lockdown is active - lockdown must take priority.
            val licenseManager = LicenseManager.getInstance(this)
            val prefs = PreferencesManager.getInstance(this)
            
            // Lockdown takes priority over licensing: while it is active, no license redirect or
            // background validation runs, so the lockdown screen cannot be replaced by activation
            // or suspension screens.
            if (!prefs.isLockdownActive()) {
                // No active lockdown - check license status
                val cached = licenseManager.getCachedLicense()
                // A missing cached license is treated the same as UNLICENSED, so a first launch
                // always goes to activation.
                val status = cached?.status ?: LicenseStatus.UNLICENSED
                
                when (status) {
                    LicenseStatus.UNLICENSED -> {
                        // No license - redirect to activation
                        val intent = Intent(this, ActivationActivity::class.java)
                        // NEW_TASK plus CLEAR_TASK empties the task, so pressing back from
                        // activation cannot return to this Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                        // Returning right after finish() keeps execution from reaching
                        // setContent() for an Activity that is closing.
                        return
                    }
                    LicenseStatus.SUSPENDED -> {
                        // License suspended - redirect to suspension screen
                        Log.w(TAG, "License suspended - redirecting to payment")
                        val intent = Intent(this, SuspendedActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                        return
                    }
                    else -> {
                        status.toString()
                    }
                }
                
                // Immediate license check if activated
                if (licenseManager.isActivated()) {
                    val prefs = PreferencesManager.getInstance(this)
                    // Validation runs on the IO dispatcher without blocking the UI; the screen is
                    // built from the cached status, and the result only updates storage or
                    // redirects later.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val currentLicense = licenseManager.getCachedLicense()
                            // Without a stored key there is nothing to validate, so the coroutine
                            // ends quietly.
                            val key = currentLicense?.licenseKey ?: return@launch
                            val instanceId = licenseManager.getInstanceId()
                            val result = LicenseApi().validateLicense(key, instanceId)
                            val rawPaymentUrl = result.paymentUrl
                            val subStart = result.subscriptionStart
                            // The fallback URL is used whenever the server response carries no
                            // payment URL, so warning and suspension notices always have a link.
                            val effectivePaymentUrl = rawPaymentUrl ?: "https://billing.example/account"
                            when (result.status) {
                                LicenseStatus.ACTIVE -> {
                                    // ACTIVE clears both the subscription start and the payment
                                    // URL stored by an earlier WARNING or SUSPENDED result.
                                    licenseManager.updateStatus(LicenseStatus.ACTIVE, null, null)
                                }
                                LicenseStatus.WARNING -> {
                                    Log.w(TAG, "Payment warning detected - updating local status")
                                    licenseManager.updateStatus(LicenseStatus.WARNING, subStart, effectivePaymentUrl)
                                    LicenseNotifier.showPaymentWarning(applicationContext, effectivePaymentUrl)
                                }
                                LicenseStatus.SUSPENDED -> {
                                    Log.e(TAG, "License SUSPENDED - disabling app immediately")
                                    licenseManager.updateStatus(LicenseStatus.SUSPENDED, subStart, effectivePaymentUrl)
                                    LicenseNotifier.showSuspended(applicationContext, effectivePaymentUrl)
                                    // Redirect to SuspendedActivity immediately, but only if
                                    // lockdown is not currently active.
                                    withContext(Dispatchers.Main) {
                                        if (prefs.isLockdownActive()) {
                                            Log.w(TAG, "Lockdown active - suspension redirect deferred")
                                        } else {
                                            Log.w(TAG, "Redirecting to SuspendedActivity immediately")
                                            val intent = Intent(this@MainActivity, SuspendedActivity::class.java)
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            intent.putExtra("payment_url", effectivePaymentUrl)
                                            startActivity(intent)
                                            finish()
                                        }
                                    }
                                }
                                // An offline result leaves the cached status untouched, so a
                                // missing connection never downgrades a valid license.
                                LicenseStatus.OFFLINE -> {
                                    Log.w(TAG, "License check failed (offline) - keeping cached status")
                                }
                                else -> { Log.d(TAG, "Unexpected license status: ${result.status}") }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Error checking license", e)
                        }
                    }
                }
            } else {
                // FAILSAFE: Verify lockdown is still valid
                checkStaleLockdown(prefs)
            }
            
            // After the OS recreates the Activity, the saved flag decides whether to resume inside
            // the setup sub-flow. When the flag is absent, the default comes from the current
            // setup state.
            val startScreen = if (savedInstanceState != null) {
                val wasInSetupFlow = savedInstanceState.getBoolean("in_setup_flow", !prefs.isSetupComplete)
                if (wasInSetupFlow && !prefs.isSetupComplete) {
                    resolveStartScreen(prefs)
                } else if (prefs.isSetupComplete) {
                    "lockdown_monitor"
                } else {
                    "parent_setup"
                }
            } else {
                // On a fresh launch, the parent is returned to the sub-flow only if they were
                // recently in the permissions screens. Otherwise an incomplete setup restarts at
                // parent_setup.
                if (!prefs.isSetupComplete && prefs.wasRecentlyInPermissions()) {
                    resolveStartScreen(prefs)
                } else if (prefs.isSetupComplete) {
                    "lockdown_monitor"
                } else {
                    "parent_setup"
                }
            }

            // Start background monitors if eligible
            ICalledTwice.get().startMonitorsIfEligible()

            // The start destination is fixed here, so any later navigation is left to the NavHost.
            setContent {
                NavHostContent(startDestination = startScreen, prefs = prefs)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Critical error during MainActivity initialization", e)
            
            // Set up a minimal error UI to show the user something instead of black screen
            Log.e(TAG, "Setting up error UI due to initialization failure")
            // Any exception thrown before this point, including from license or prefs access, ends
            // here, so the user sees an error screen instead of a blank one.
            setContent {
                InitErrorContent(error = e)
            }
        }
    }

    // Keep the latest Intent when the already running Activity is brought forward again.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent() makes later getIntent() calls return this Intent instead of the one that
        // first created the Activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    // Persist whether the parent is still in the permission/contacts/router setup flow, so
    // onCreate() can resume on the correct sub-screen if the OS recreates the Activity.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val prefs = PreferencesManager.getInstance(this)
        // This stores the inverse of isSetupComplete, and onCreate() reads it back under the same
        // key.
        outState.putBoolean("in_setup_flow", !prefs.isSetupComplete)
    }

    /**
     * The order is fixed: permissions come first, then emergency contacts, then router scan. The
     * first incomplete step wins, and only when all three are done is the monitor shown.
     */
    fun resolveStartScreen(prefs: PreferencesManager): String {
        val permissionsGranted = prefs.isPermissionsComplete(this)
        val contactsComplete = prefs.isContactsScreenComplete
        val routerComplete = prefs.isRouterScreenComplete
        return when {
            !permissionsGranted -> "setup_permissions"
            !contactsComplete -> "emergency_contacts"
            !routerComplete -> "router_scan"
            else -> "lockdown_monitor"
        }
    }
    
    /**
     * FAILSAFE: if lockdown has no remaining time left (the auto-unlock worker did not end it),
     * end it here.
     */
    fun checkStaleLockdown(prefs: PreferencesManager) {
        if (!prefs.isLockdownActive()) return

        val remaining = AutoUnlockWorker.getRemainingTimeMs(this)

        // Zero or negative remaining time means the lockdown end has already passed.
        if (remaining <= 0) {
            // Lockdown should have ended - worker failed to trigger
            val age = System.currentTimeMillis() - prefs.getLockdownStartedAt()
            // Integer division truncates the age, so 45,000,000 ms becomes 45,000,000 / 3,600,000
            // = 12 hours, not 12.5.
            Log.w(TAG, "Stale lockdown detected (${age / 1000 / 60 / 60} hours old) - auto-unlocking per 12-hour policy")

            // End the lockdown
            LockdownController.endLockdown(this)
        }
    }
}
