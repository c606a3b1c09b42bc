package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.work.impl.foreground.SystemForegroundService
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.overlay.OverlayService
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.utils.PhoneUtils
import notifications.NotificationService
import java.util.UUID

class EmergencyAction private constructor(
    val kind: Int,
    val context: Context,
    val value: Any?,
    val state: Any?,
    val source: Any?
) : () -> Any? {
    constructor(context: Context, activeRouter: RouterBrand?, adminUrlPrefill: String?, apiDiscoveryResults: q0.w0_2) : this(0, context, adminUrlPrefill, apiDiscoveryResults, activeRouter)
    constructor(onCallEmergency: () -> Any?, context: Context, emergencyNumber: String?, emergencyCallMessage: q0.w0_2) : this(1, context, emergencyNumber, emergencyCallMessage, onCallEmergency)
    constructor(workLauncher: w5.p_2, requestUUIDStr: UUID, foregroundInfoForNotifications: m5.l_2, wac: Context) : this(2, wac, requestUUIDStr, foregroundInfoForNotifications, workLauncher)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activeRouter = source as RouterBrand?
                val adminUrlPrefill = value as String?
                val apiDiscoveryResults = state as q0.w0_2
                // Subject and body are each URI-encoded before being placed in the mailto query,
                // so newlines and ampersands in the body cannot split the query.
                val subject = Uri.encode("Router Support Request")
                val body = buildString {
            append("Please add support for my router:\n\n")
            append("Detected Brand: ${activeRouter?.name ?: "Unknown"}\n")
            append("Admin URL: ${adminUrlPrefill ?: "Unknown"}\n")
            append("\nRouter Model/Part Number:\n")
            append("Firmware Version:\n\n")
            
            // Include API discovery data for advanced users
            (apiDiscoveryResults.value as String?)?.let {
                append("═══════════════════════════════════════\n")
                append("API DISCOVERY DATA (Advanced):\n")
                append("═══════════════════════════════════════\n")
                append(it)
                append("\n═══════════════════════════════════════\n\n")
            }
            
            append("Additional Notes:\n")
                }.let { Uri.encode(it) }

                val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:support@helpdesk.example?subject=$subject&body=$body")
                }
                // A missing mail app or any other start failure is swallowed, so the action does
                // nothing visible in that case.
                try { context.startActivity(Intent.createChooser(intent, "Send Email")) } catch (e: Exception) {}
                Unit
            }
            1 -> {
                val onCallEmergency = source as () -> Any?
                val emergencyCallMessage = state as q0.w0_2
                // The callback and the status message run before the call is placed, so they
                // happen even if the call later fails.
                onCallEmergency()
                // The number shown in the message comes from the value passed to the constructor,
                // while the call itself uses the number read from preferences.
                emergencyCallMessage.value = context.getString(R.string.lockdown_calling_emergency, value as String?)
                val prefs = PreferencesManager.getInstance(context)
        val emergencyNumber = prefs.emergencyNumber
        val emergencyContactName = prefs.emergencyLabel
        
        Log.w("EmergencyActionManager", "Emergency call initiated to $emergencyContactName ($emergencyNumber)")
        
        // Suspend the overlay before placing the call
        OverlayService.suspendOverlay()
        
        // Make the emergency call
        val success = PhoneUtils.makeEmergencyCall(context, emergencyNumber)
        // When the call cannot be placed, a notification with id 1002 carries the number and label
        // so the user can still act on it.
        if (!success) {
            Log.e("EmergencyActionManager", "Failed to place emergency call via PhoneUtils")
            NotificationService.showUnlockCodeNotification(
                context,
                "call",
                emergencyNumber,
                emergencyContactName,
                1002
            )
        }
                Unit
            }
            else -> {
                val workLauncher = source as w5.p_2
                val requestUUIDStr = value as UUID
                val foregroundInfoForNotifications = state as m5.l_2
                val workSpecId = requestUUIDStr.toString()
                val workSpec = (workLauncher.c as v5.f0_2).j(workSpecId)
                // A finished or unknown work spec means the worker already returned, so the
                // foreground request is rejected.
                if (workSpec == null || workSpec.b.isFinished) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = workLauncher.b as androidx.work.impl.a_2
                // The lock keeps the move from g to f and the wake lock acquisition atomic with
                // respect to other processor changes.
                synchronized(processor.k) {
                    m5.u_2.c()
                    val foregroundWork = processor.g.remove(workSpecId) as androidx.work.impl.e_2?
                    if (foregroundWork != null) {
                        // The wake lock is created once and reused while any foreground work is
                        // active.
                        if (processor.a == null) {
                            val wakeLock = w5.n_2.a(processor.b, "ProcessorForegroundLck")
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        processor.f.put(workSpecId, foregroundWork)
                        val startIntent = u5.b_2.a(processor.b, r7.k.j(foregroundWork.a_3), foregroundInfoForNotifications)
                        processor.b.startForegroundService(startIntent)
                    }
                }
                val generationalId = r7.k.j(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfoForNotifications.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfoForNotifications.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfoForNotifications.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                // The notify intent is sent even when no foreground work was moved, so the
                // notification is still updated.
                context.startService(intent)
                null
            }
}
    }
}
