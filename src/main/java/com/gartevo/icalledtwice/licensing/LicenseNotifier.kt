package com.gartevo.icalledtwice.licensing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.gartevo.icalledtwice.ui.components.ICTNotifications

/** Licence notifications; tapping one opens the payment link. */
object LicenseNotifier {
    const val PAYMENT_WARNING_ID = 3001
    const val SUSPENDED_ID = 3002

    fun showPaymentWarning(context: Context, paymentUrl: String) = show(
        context, PAYMENT_WARNING_ID, "Payment problem",
        "Your subscription payment did not go through. Update your payment to keep protection active.", paymentUrl
    )

    fun showSuspended(context: Context, paymentUrl: String) = show(
        context, SUSPENDED_ID, "Protection suspended",
        "Your licence is suspended. Renew your subscription to restore protection.", paymentUrl
    )

    private fun show(context: Context, id: Int, title: String, message: String, paymentUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE)
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            manager.notify(id, ICTNotifications.createEmergencyNotification(context, title, message, pending).build())
        }
    }
}
