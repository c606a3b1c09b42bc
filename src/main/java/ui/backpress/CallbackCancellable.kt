/*
 * Undoes one registration of a BackCallback with a dispatcher. If the callback is in the middle of
 * a gesture, it is told the gesture was cancelled first.
 */
package ui.backpress

import androidx.activity.Cancellable
import androidx.activity.OnBackPressedDispatcher

public class CallbackCancellable(val dispatcher: OnBackPressedDispatcher, val callback: BackCallback) : Cancellable {
  override fun cancel() {
    dispatcher.onBackPressedCallbacks.remove(callback)
    if (dispatcher.inProgressCallback == callback) {
      callback.handleOnBackCancelled()
      dispatcher.inProgressCallback = null
    }
    callback.cancellables.remove(this)
    // The listener is told once more, then cleared so later isEnabled writes no longer reach it.
    callback.enabledChangedCallback?.invoke()
    callback.enabledChangedCallback = null
  }
}
