/*
 * Builds notification builders for three channels and registers those channels with the system.
 * Each builder method sets the same small icon, optional large icon, title and expandable text,
 * then differs in category, color, priority and how the notification is dismissed. The channel IDs
 * passed to NotificationCompat.Builder must match the IDs registered in
 * createNotificationChannels, and on Android 8.0+ that registration has to happen before any of
 * these notifications is posted. The builders are returned unbuilt, so callers still call build()
 * and post the result.
 */
package com.gartevo.icalledtwice.ui.components

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.utils.Constants
import theme.AppColors

/**
 * Notification utilities for ICT-branded notifications
 */
object ICTNotifications {
    
    /**
     * Create an ICT-branded notification builder
     */
    fun createEmergencyNotification(
        context: Context,
        title: String,
        message: String,
        pendingIntent: PendingIntent? = null
    ): NotificationCompat.Builder {
        // On Android 8.0+ the sound, vibration and importance come from the channel registered
        // under this ID, so the priority and defaults set below only take effect on older
        // versions.
        return NotificationCompat.Builder(context, "ict_emergency").apply {
            setSmallIcon(R.drawable.ic_notification)
            
            // Set large icon using safe loading
            val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_foreground)
            // decodeResource returns null when the resource cannot be decoded as a bitmap, such as
            // a vector drawable, so the large icon is skipped instead of being set to null.
            if (largeIcon != null) {
                setLargeIcon(largeIcon)
            }
            
            setContentTitle(title)
            setContentText(message)
            // The collapsed view shows only one truncated line of setContentText; BigTextStyle
            // shows the whole message when the notification is expanded.
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            
            // Emergency notification styling
            setCategory(NotificationCompat.CATEGORY_ALARM)
            // Color(...).toArgb() turns the theme color into the packed ARGB Int that
            // NotificationCompat expects.
            setColor(Color(AppColors.EmergencyRed).toArgb())
            // The system may ignore colorization, because it honors it only for some kinds of
            // notifications, such as foreground-service or media ones.
            setColorized(true)
            // Auto-cancel removes the notification when the user taps it, whether or not a content
            // intent is set.
            setAutoCancel(true)
            
            // High priority for critical notifications
            setPriority(NotificationCompat.PRIORITY_HIGH)
            
            // Default sound, vibration and lights for high-priority alerts
            setDefaults(NotificationCompat.DEFAULT_ALL)
            
            // Without a pending intent, tapping only dismisses the notification and opens nothing.
            pendingIntent?.let { setContentIntent(it) }
        }
    }
    
    /**
     * Create a general ICT-branded notification
     */
    fun createGeneralNotification(
        context: Context,
        title: String,
        message: String,
        pendingIntent: PendingIntent? = null
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, "ict_general").apply {
            setSmallIcon(R.drawable.ic_notification)
            
            // Set large icon using safe loading
            val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_foreground)
            if (largeIcon != null) {
                setLargeIcon(largeIcon)
            }
            
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            
            // General notification styling
            setColor(Color(AppColors.OkColor).toArgb())
            setAutoCancel(true)
            
            // Standard priority
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            
            pendingIntent?.let { setContentIntent(it) }
        }
    }
    
    /**
     * Create a lockdown-themed notification
     */
    fun createLockdownNotification(
        context: Context,
        title: String,
        message: String,
        pendingIntent: PendingIntent? = null
    ): NotificationCompat.Builder {
        // Unlike the other two builders, this one sets no auto-cancel, so the notification stays
        // after it is tapped.
        return NotificationCompat.Builder(context, "ict_lockdown").apply {
            setSmallIcon(R.drawable.ic_notification)
            
            // Set large icon using safe loading
            val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_foreground)
            if (largeIcon != null) {
                setLargeIcon(largeIcon)
            }
            
            setContentTitle(title)
            setContentText(message)
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            
            // Lockdown notification styling
            setCategory(NotificationCompat.CATEGORY_ALARM) // Lockdown is critical
            setColor(Color(AppColors.EmergencyRed).toArgb())
            setColorized(true)
            // An ongoing notification cannot be swiped away, so the caller has to cancel it
            // through NotificationManager, using the ID it was posted with.
            setOngoing(true)
            
            // High priority for lockdown
            setPriority(NotificationCompat.PRIORITY_MAX)
            
            // Default sound, vibration and lights
            setDefaults(NotificationCompat.DEFAULT_ALL)
            
            pendingIntent?.let { setContentIntent(it) }
        }
    }
    
    /**
     * Create notification channels for Android 8.0+
     */
    fun createNotificationChannels(context: Context) {
        // NotificationManager.createNotificationChannel is only available from API 26 (Android
        // 8.0).
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        
        // Emergency channel
        val emergencyChannel = NotificationChannel(
            "ict_emergency",
            "Emergency Alerts",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Critical emergency notifications from I Called Twice"
            enableLights(true)
            lightColor = Color(AppColors.EmergencyRed).toArgb()
            // Vibration is on, and the channel sound is cleared just below, so these alerts
            // vibrate with the short-pulse pattern but play no sound.
            enableVibration(true)
            // Custom vibration pattern: short pulses for emergency
            vibrationPattern = Constants.Vibration.SHORT_PULSE_PATTERN
            // No channel sound
            setSound(null, null)
        }
        
        // General channel
        val generalChannel = NotificationChannel(
            "ict_general",
            "App Notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "General app notifications from I Called Twice"
            enableLights(true)
            lightColor = Color(AppColors.OkColor).toArgb()
        }
        
        // Lockdown channel
        val lockdownChannel = NotificationChannel(
            "ict_lockdown",
            "Lockdown Mode",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            // The channel itself does not stop dismissal; the notification cannot be dismissed
            // because createLockdownNotification marks it ongoing.
            description = "Lockdown mode notifications - cannot be dismissed"
            enableLights(true)
            lightColor = Color(AppColors.EmergencyRed).toArgb()
            enableVibration(true)
            // No channel sound
            setSound(null, null)
        }
        
        // Re-creating a channel with an existing ID only updates its name and description;
        // importance, lights, vibration and sound stay as they were when the channel was first
        // created.
        notificationManager.createNotificationChannel(emergencyChannel)
        notificationManager.createNotificationChannel(generalChannel)
        notificationManager.createNotificationChannel(lockdownChannel)
    }
}
