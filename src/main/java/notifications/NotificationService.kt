package notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import com.gartevo.icalledtwice.ui.components.ICTNotifications

/**
 * Notifications that hand an action the app could not complete itself over to the user.
 */
object NotificationService {
    private const val TAG = "NotificationService"

    /**
     * Posts notification [notificationId] for [number] ([label] names it). With [type] "call" the
     * call to it could not be placed: the notification says so and tapping it opens the dialer
     * with the number.
     */
    fun showDialNotification(context: Context, type: String, number: String, label: String, notificationId: Int) {
        // With a blank label the target is the number alone, e.g. "555 0100"; otherwise "Mum (555
        // 0100)".
        val target = if (label.isBlank()) number else "$label ($number)"
        val title = if (type == "call") "Emergency call failed" else "I Called Twice"
        val message = if (type == "call") "Tap to call $target" else target
        val dialIntent = Intent(Intent.ACTION_DIAL, "tel:$number".toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // notificationId doubles as the request code, so each id has its own PendingIntent.
        // FLAG_UPDATE_CURRENT puts the new number into an existing one with the same id.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, dialIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = ICTNotifications.createEmergencyNotification(context, title, message, pendingIntent).build()
        val manager = NotificationManagerCompat.from(context)
        // When the user has turned notifications off, nothing is posted and only a warning is
        // logged.
        if (!manager.areNotificationsEnabled()) {
            Log.w(TAG, "Notifications are disabled - $type notification not shown")
            return
        }
        try {
            manager.notify(notificationId, notification)
        } catch (e: SecurityException) {
            Log.w(TAG, "Notification permission denied", e)
        }
    }
}
