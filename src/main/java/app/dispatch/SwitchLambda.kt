package app.dispatch

import android.util.Log
import androidx.compose.runtime.DisposableEffectScope

/**
 * Kind 2: the effect of RouterCards' composed modifier (kind 0) for one router host. Nothing in the
 * app applies that modifier and its job is not in the sources; the effect logs when the host's
 * element enters and leaves the composition.
 */
class SwitchLambda(private val kind: Int, private val host: String?) : (DisposableEffectScope) -> Any {
    override fun invoke(scope: DisposableEffectScope): Any {
        Log.d(TAG, "Router element for $host shown")
        return scope.onDispose { Log.d(TAG, "Router element for $host removed") }
    }

    private companion object {
        const val TAG = "RouterCards"
    }
}
