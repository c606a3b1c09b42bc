// Stand-in for androidx.activity (activity): back presses go to the enabled callbacks, the last added first; with
// none enabled the fallback (the activity's own back: finish) runs.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled
    internal var removal: (() -> Unit)? = null

    abstract fun handleOnBackPressed()

    /** Removes this callback from the dispatcher it was added to. */
    fun remove() {
        removal?.invoke()
        removal = null
    }
}

interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}

class OnBackPressedDispatcher @JvmOverloads constructor(private val fallbackOnBackPressed: Runnable? = null) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    fun addCallback(onBackPressedCallback: OnBackPressedCallback) {
        callbacks.add(onBackPressedCallback)
        // Replaces any earlier removal; androidx keeps one per addition, so remove() detaches
        // everywhere.
        onBackPressedCallback.removal = { callbacks.remove(onBackPressedCallback) }
    }

    /** Adds [onBackPressedCallback] while [owner] is started; it is removed for good when [owner] is destroyed. */
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> if (onBackPressedCallback !in callbacks) callbacks.add(onBackPressedCallback)
                Lifecycle.Event.ON_STOP -> callbacks.remove(onBackPressedCallback)
                Lifecycle.Event.ON_DESTROY -> onBackPressedCallback.remove()
                else -> {}
            }
        }
        lifecycle.addObserver(observer)
        onBackPressedCallback.removal = {
            callbacks.remove(onBackPressedCallback)
            lifecycle.removeObserver(observer)
        }
    }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallbackOnBackPressed?.run()
    }
}
