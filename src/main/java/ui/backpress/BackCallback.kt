package ui.backpress

import java.util.concurrent.CopyOnWriteArrayList

public abstract class BackCallback(enabled: Boolean) {
  public var enabledChangedCallback: (() -> Unit)? = null

  public var isEnabled: Boolean = enabled
    set(value) {
      field = value
      enabledChangedCallback?.invoke()
    }

  /**
   * Copy-on-write lets cancel remove entries while remove iterates this list.
   */
  public val cancellables: CopyOnWriteArrayList<Cancellable> = CopyOnWriteArrayList()

  public open fun handleOnBackCancelled() {
  }

  public abstract fun handleOnBackPressed()

  public open fun handleOnBackProgressed(backEvent: BackEvent) {
  }

  public open fun handleOnBackStarted(backEvent: BackEvent) {
  }

  /**
   * Cancels every registration; with none it does nothing.
   */
  public fun remove() {
    for (cancellable in cancellables) {
      cancellable.cancel()
    }
  }
}
