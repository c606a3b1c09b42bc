/*
 * A base back handler. It keeps an enabled flag that notifies a listener on every write and a list
 * of Cancellable registrations that remove cancels. It also has no-op hooks for the start,
 * progress and cancel of a back gesture, and it leaves handleOnBackPressed to subclasses.
 */
package ui.backpress

import androidx.activity.BackEventCompat
import androidx.activity.Cancellable
import java.util.concurrent.CopyOnWriteArrayList

public abstract class BackCallback(enabled: Boolean) {
  public var enabledChangedCallback: (() -> Unit)? = null

  public var isEnabled: Boolean = enabled
    set(value) {
      // The listener fires on every assignment, even one that leaves the value unchanged.
      field = value
      enabledChangedCallback?.invoke()
    }

  public val cancellables: CopyOnWriteArrayList<Cancellable> = CopyOnWriteArrayList()

  public open fun handleOnBackCancelled() {
  }

  public abstract fun handleOnBackPressed()

  public open fun handleOnBackProgressed(backEvent: BackEventCompat) {
  }

  public open fun handleOnBackStarted(backEvent: BackEventCompat) {
  }

  public fun remove() {
    // The copy-on-write list lets each cancel, such as CallbackCancellable.cancel, remove itself
    // during this loop. The loop walks the snapshot taken when it began.
    for (cancellable in cancellables) {
      cancellable.cancel()
    }
  }
}
