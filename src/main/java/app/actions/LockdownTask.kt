package app.actions

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavController
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.receivers.DeviceAdminReceiver
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import options.Option
import options.OptionImpl
import java.util.UUID

/**
 * Task whose action is chosen by kind; the three captured values are cast to the types that kind
 * expects.
 */
class LockdownTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {
    constructor(composer: q0.p_2, changeList: r0.a_2, scope: q0.q1_2, ignored: q0.v0_2) : this(composer, changeList, scope, 6)

    /**
     * Argument order differs from the primary constructor: the counter goes to first.
     */
    constructor(second: q0.w0_2, third: q0.w0_2, first: q0.b1_2) : this(first, second, third, 4)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = first as NavController
                val firstText = second as q0.w0_2
                val secondText = third as q0.w0_2
                // Both fields are cleared before navigating so the destination does not reappear
                // with stale text.
                firstText.value = ""
                secondText.value = ""
                navController.c()
                return Unit
            }
            1 -> {
                val activity = first as Activity
                val context = second as Context
                val launcher = third as d.i_2
                val adminComponent = ComponentName(activity, DeviceAdminReceiver::class.java)
                val intent = Intent("android.app.action.ADD_DEVICE_ADMIN")
                    .putExtra("android.app.extra.DEVICE_ADMIN", adminComponent)
                    .putExtra("android.app.extra.ADD_EXPLANATION", context.getString(R.string.perm_admin_explanation))
                launcher.a(intent)
                return Unit
            }
            2 -> {
                val context = first as Context
                val prefs = second as PreferencesManager
                val launcher = third as d.i_2
                AlertDialog.Builder(context).setTitle(context.getString(R.string.perm_screening_dialog_title))
                    .setMessage(context.getString(R.string.perm_screening_dialog_msg))
                    .setPositiveButton(context.getString(R.string.perm_screening_continue), ScreeningContinueListener(prefs, context, launcher))
                    .setNegativeButton(context.getString(R.string.perm_screening_use_fallback), ScreeningFallbackListener(context))
                    .show()
                return Unit
            }
            3 -> {
                val onSelect = first as Function1<Any?, Any?>
                val option = second as Option
                val onDismiss = third as Function0<*>
                // Selection is reported before dismissal; the option must be an OptionImpl or the
                // cast throws.
                onSelect((option as OptionImpl).value)
                onDismiss()
                return Unit
            }
            4 -> {
                val counter = first as q0.b1_2
                (second as q0.w0_2).value = true
                (third as q0.w0_2).value = null
                // Incrementing the counter changes its value even when the same flags are set
                // again, so observers see a new event.
                counter.h(counter.g() + 1)
                return Unit
            }
            5 -> {
                val context = first as Context
                val targetAction = second as q0.w0_2
                val allowlistError = third as q0.w0_2
                targetAction.value = context.getString(R.string.router_permission_denied)
                allowlistError.value = null
                return Unit
            }
            6 -> {
                val composer = first as q0.p_2
                val changeList = second as r0.a_2
                val scope = third as q0.q1_2
                val writer = composer.M
                val previousChangeList = writer.b
                // Nested try/finally blocks restore the writer's change list, the composer scope,
                // stacks and implicit-root flag in reverse order, so state is put back even though
                // the inner block throws.
                try {
                    writer.b = changeList
                    val previousScope = composer.G
                    val previousIntStack = composer.o
                    val previousMap = composer.v
                    // Both are nulled for the duration so the nested block starts without the
                    // outer values.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = scope
                        val previousImplicitRoot = writer.e
                        try {
                            writer.e = false
                            // the wrapped block always throws
                            throw NullPointerException()
                        } finally {
                            writer.e = previousImplicitRoot
                        }
                    } finally {
                        composer.G = previousScope
                        composer.o = previousIntStack
                        composer.v = previousMap
                    }
                } finally {
                    writer.b = previousChangeList
                }
            }
            7 -> {
                val anchor = first as q0.a_2?
                val writer = second as q0.u1_2
                val tracker = third as r0.j0_2
                if (anchor != null) {
                    // Moves the writer to the anchor, expressed relative to its current position
                    // t.
                    writer.a(writer.c(anchor) - writer.t)
                }
                val trace = l6.a_2.e(writer, null, writer.t, null)
                val groupOffset: Int? = (ia.l_2.s0(trace) as b1.b_2?)?.a
                var parentTrace = tracker.e(groupOffset)
                // When a group offset exists, the first parent entry is replaced by one carrying
                // that offset and no other data; the rest keep their order.
                if (groupOffset != null && !parentTrace.isEmpty()) {
                    // the first entry must be present
                    ia.l_2.j0(parentTrace) as b1.b_2
                    val rest = parentTrace.drop(1)
                    parentTrace = ia.l_2.v0(listOf(b1.b_2(null, groupOffset)), rest)
                }
                // Result lists the current trace first, followed by the parent trace.
                return ia.l_2.v0(trace, parentTrace)
            }
            8 -> {
                val context = first as Context
                val prefs = second as PreferencesManager
                val phoneNumber = third as String

        // Lockdown is never activated without a delivered unlock code, since the device could not
        // be unlocked otherwise.
        Log.e("LockdownController", "❌ SMS SENDING FAILED - Cannot activate lockdown without sending unlock code to parent")
        Log.e("LockdownController", "Parent would have no way to unlock device - aborting lockdown for safety")

        // Clear the unlock code since it could not be sent to the parent.
        try {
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
            // Notification id 1006 is posted only when notifications are enabled; permission and
            // other failures are logged rather than thrown.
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

        // Reaching here means the failure path is complete and the device stays unlocked.
        Log.w("LockdownController", "Lockdown sequence aborted - device remains unlocked")
                return Unit
            }
            9 -> {
                val holder = first as pb.d_2
                val definition = second as pb.j
                val parameters = third as pb.a_2
                val target = holder.b!!
                val values = definition.a()
                return target.f(parameters.h.d, values)
            }
            else -> {
                val updater = first as w5.q_2
                val id = second as UUID
                val data = third as Data
                val workSpecId = id.toString()
                m5.u_2.c()
                val tag = w5.q_2.c
                val database: WorkDatabase = updater.a
                // All reads and writes below share one transaction; q marks success and k ends it,
                // so an exception ends it without success.
                database.c()
                try {
                    val workSpec = (database.v() as v5.f0_2).j(workSpecId)
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only for running work; other states log and continue, so
                    // the outer transaction still succeeds.
                    if (workSpec.b == WorkInfo.State.RUNNING) {
                        val progress = v5.o_2(workSpecId, data)
                        val progressDao = database.u()
                        val progressDatabase: WorkDatabase = progressDao.l as WorkDatabase_Impl
                        progressDatabase.b()
                        progressDatabase.c()
                        try {
                            (progressDao.m as v5.b_2).f(progress)
                            progressDatabase.q()
                        } finally {
                            progressDatabase.k()
                        }
                    } else {
                        m5.u_2.c().e(tag, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.")
                    }
                    database.q()
                } catch (throwable: Throwable) {
                    try {
                        m5.u_2.c().b(tag, "Error updating Worker progress", throwable)
                        // Rethrown after logging so the caller sees the original failure; the
                        // finally ends the transaction first.
                        throw throwable
                    } finally {
                        database.k()
                    }
                }
                database.k()
                return null
            }
        }
    }
}
