package calls

import android.content.Context
import call.CallState

/**
 * A call from an emergency contact that the dialer is showing (ringing or ongoing) and that has not
 * ended yet. The notification listener starts it from the dialer's call notification and clears it
 * when that notification goes away.
 */
object PendingCall {
    @Volatile
    var number: String? = null

    @Volatile
    var active: Boolean = false

    /** When the pending call began, or 0. */
    @Volatile
    var startedAt: Long = 0L
        private set

    fun start(context: Context, phone: String) {
        number = phone
        active = true
        startedAt = System.currentTimeMillis()
        CallState.currentNumber = phone
        CallState.callActive = true
    }
}
