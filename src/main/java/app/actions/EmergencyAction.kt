/*
 * Runs one of two button actions, chosen by which public constructor built it: one composes a
 * router-support email and opens an app chooser, the other starts an emergency call. Both public
 * constructors delegate to the private one, which stores a kind, the context and three untyped
 * values that invoke casts back according to kind. Kind 1 runs the supplied callback and sets a
 * message state first, then reads the number and label from preferences, suspends the overlay and
 * dials. If dialing reports failure, it posts a dial notification instead.
 */
package app.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.overlay.OverlaySwitch
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.utils.PhoneUtils
import notifications.NotificationService

class EmergencyAction private constructor(
    val kind: Int,
    val context: Context,
    val value: Any?,
    val state: Any?,
    val source: Any?
) : () -> Any? {
    constructor(context: Context, activeRouter: RouterBrand?, adminUrlPrefill: String?, apiDiscoveryResults: MutableState<Any?>) : this(0, context, adminUrlPrefill, apiDiscoveryResults, activeRouter)
    constructor(onCallEmergency: () -> Any?, context: Context, emergencyNumber: String?, emergencyCallMessage: MutableState<Any?>) : this(1, context, emergencyNumber, emergencyCallMessage, onCallEmergency)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activeRouter = source as RouterBrand?
                val adminUrlPrefill = value as String?
                val apiDiscoveryResults = state as MutableState<Any?>
                // Subject and body are URI-encoded separately, and the body only after it is fully
                // built, so its newlines and spaces survive inside the mailto query.
                val subject = Uri.encode("Router Support Request")
                val body = buildString {
            append("Please add support for my router:\n\n")
            append("Detected Brand: ${activeRouter?.name ?: "Unknown"}\n")
            append("Admin URL: ${adminUrlPrefill ?: "Unknown"}\n")
            append("\nRouter Model/Part Number:\n")
            append("Firmware Version:\n\n")
            
            // Include API discovery data for advanced users
            (apiDiscoveryResults.value as String?)?.let {
                // This section is added only when the state holds a non-null String; a value of
                // another type fails the cast above.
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
                // If no activity can take the chooser, the exception is swallowed and the action
                // still returns Unit.
                try { context.startActivity(Intent.createChooser(intent, "Send Email")) } catch (e: Exception) {}
                Unit
            }
            1 -> {
                val onCallEmergency = source as () -> Any?
                val emergencyCallMessage = state as MutableState<Any?>
                onCallEmergency()
                // The message shows the number this action was built with, while the call below
                // uses the number read from preferences, so the two may differ.
                emergencyCallMessage.value = context.getString(R.string.lockdown_calling_emergency, value as String?)
                val prefs = PreferencesManager.getInstance(context)
        val emergencyNumber = prefs.emergencyNumber
        val emergencyContactName = prefs.emergencyLabel
        
        Log.w("EmergencyActionManager", "Emergency call initiated to $emergencyContactName ($emergencyNumber)")
        
        // Suspend the overlay before placing the call
        OverlaySwitch.suspendOverlay()
        
        // Make the emergency call
        val success = PhoneUtils.makeEmergencyCall(context, emergencyNumber)
        // A false result from makeEmergencyCall leads to a notification that carries the number
        // and label, posted with a fixed id.
        if (!success) {
            Log.e("EmergencyActionManager", "Failed to place emergency call via PhoneUtils")
            NotificationService.showDialNotification(
                context,
                "call",
                emergencyNumber,
                emergencyContactName,
                1002
            )
        }
                Unit
            }
            else -> null
}
    }
}
