package app.ui

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.gartevo.icalledtwice.managers.PreferencesManager

/**
 * Back handler of the app's activities: while a lockdown is active, back does nothing; otherwise
 * the press goes on to the activity's other handlers, or closes it.
 */
class LockdownBackCallback(private val activity: Activity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (PreferencesManager.getInstance(activity).isLockdownActive()) {
            Log.d("LockdownBackCallback", "Back blocked during lockdown")
            return
        }
        // Step aside for this one press so it reaches the next handler or the activity.
        isEnabled = false
        try {
            val dispatcher = (activity as? ComponentActivity)?.onBackPressedDispatcher
            if (dispatcher != null) dispatcher.onBackPressed() else activity.finish()
        } finally {
            isEnabled = true
        }
    }
}
