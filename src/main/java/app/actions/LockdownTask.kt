/*
 * Packs several unrelated button and dialog actions into one no-argument function, picked by an
 * integer kind and fed by three untyped slots that invoke casts to whatever that kind needs. The
 * four-argument constructor sets the fields directly. The three-argument one reorders its
 * arguments so the int state lands in first, and it fixes kind to 4. Kinds cover clearing password
 * state and going back, requesting device admin, offering the call-screening dialog, applying a
 * picked option, bumping a counter, reporting a denied router permission and aborting a lockdown
 * after an SMS failure. Kinds 6, 7 and any other unhandled value return null instead of Unit.
 */
package app.actions

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.receivers.DeviceAdminReceiver
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import options.Option
import options.OptionImpl

class LockdownTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {
    constructor(second: MutableState<Any?>, third: MutableState<Any?>, first: MutableIntState) : this(first, second, third, 4)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = first as NavController
                val password = second as MutableState<Any?>
                val passwordError = third as MutableState<Any?>
                // Both fields are emptied before navigating back, and the Boolean from
                // popBackStack is ignored, so they are cleared even when nothing is popped.
                password.value = ""
                passwordError.value = ""
                navController.popBackStack()
                return Unit
            }
            1 -> {
                val activity = first as Activity
                val context = second as Context
                val launcher = third as ActivityResultLauncher<Intent>
                val adminComponent = ComponentName(activity, DeviceAdminReceiver::class.java)
                // The request names DeviceAdminReceiver and shows the explanation string; its
                // outcome goes to whatever callback the launcher was registered with.
                val intent = Intent("android.app.action.ADD_DEVICE_ADMIN")
                    .putExtra("android.app.extra.DEVICE_ADMIN", adminComponent)
                    .putExtra("android.app.extra.ADD_EXPLANATION", context.getString(R.string.perm_admin_explanation))
                launcher.launch(intent)
                return Unit
            }
            2 -> {
                val context = first as Context
                val prefs = second as PreferencesManager
                val launcher = third as ActivityResultLauncher<Intent>
                // Continue passes prefs, context and launcher on to CallScreeningClickListener,
                // while the fallback button gets only the context.
                AlertDialog.Builder(context).setTitle(context.getString(R.string.perm_screening_dialog_title))
                    .setMessage(context.getString(R.string.perm_screening_dialog_msg))
                    .setPositiveButton(context.getString(R.string.perm_screening_continue), CallScreeningClickListener(prefs, context, launcher))
                    .setNegativeButton(context.getString(R.string.perm_screening_use_fallback), ScreeningFallbackListener(context))
                    .show()
                return Unit
            }
            3 -> {
                val onSelect = first as Function1<Any?, Any?>
                val option = second as Option
                val onDismiss = third as Function0<*>
                // The option must be an OptionImpl or the cast throws; the selection is applied
                // before onDismiss runs.
                onSelect((option as OptionImpl).value)
                onDismiss()
                return Unit
            }
            4 -> {
                val counter = first as MutableIntState
                (second as MutableState<Any?>).value = true
                (third as MutableState<Any?>).value = null
                counter.intValue = counter.intValue + 1
                return Unit
            }
            5 -> {
                val context = first as Context
                val title = second as MutableState<Any?>
                val details = third as MutableState<Any?>
                title.value = context.getString(R.string.router_permission_denied)
                details.value = null
                return Unit
            }
            8 -> {
                val context = first as Context
                val prefs = second as PreferencesManager
                val phoneNumber = third as String

        // This branch runs after the unlock code could not be sent by SMS: it clears the code,
        // warns the user and never starts the lockdown.
        Log.e("LockdownController", "❌ SMS SENDING FAILED - Cannot activate lockdown without sending unlock code to parent")
        Log.e("LockdownController", "Parent would have no way to unlock device - aborting lockdown for safety")

        // Clear the unlock code since it could not be sent to the parent.
        try {
            // Clearing has its own try block, so a failure here still lets the notification step
            // run.
            val unlockManager = com.gartevo.icalledtwice.managers.UnlockCodeManager(context, prefs)
            unlockManager.clearUnlockCode()
        } catch (e: Exception) {
            Log.e("LockdownController", "Failed to clear unlock code", e)
        }

        try {
            val failureNotification = ICTNotifications.createLockdownNotification(
                context,
                "Lockdown Aborted",
                "Could not send unlock code to $phoneNumber. Check SMS permissions and try again."
            ).build()
            val notificationManager = NotificationManagerCompat.from(context)
            // With notifications disabled only a warning is logged. From notify, a
            // SecurityException is logged as a warning and other errors as errors, while the outer
            // catch covers failures in building the notification.
            if (notificationManager.areNotificationsEnabled()) {
                try {
                    notificationManager.notify(1006, failureNotification)
                } catch (e: SecurityException) {
                    Log.w("LockdownController", "Notification permission denied", e)
                } catch (e: Exception) {
                    Log.e("LockdownController", "Failed to show SMS failure notification", e)
                }
            } else {
                Log.w("LockdownController", "Notifications are disabled - SMS failure notification not shown")
            }
        } catch (e: Exception) {
            Log.e("LockdownController", "Failed to show SMS failure notification", e)
        }

        Log.w("LockdownController", "Lockdown sequence aborted - device remains unlocked")
                return Unit
            }
        }
        return null
    }
}
