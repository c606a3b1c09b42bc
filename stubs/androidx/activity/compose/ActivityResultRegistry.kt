// Stand-in for androidx.activity.compose (activity-compose): a launcher remembered in the composition, registered with
// the activity of LocalContext and unregistered when it leaves the composition.
package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.platform.LocalContext

/** Plain function with the composer passed explicitly; [onResult] is the latest one given. */
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: Function1<O, *>,
    composer: Composer,
    changed: Int,
): ActivityResultLauncher<I> {
    composer.startReplaceGroup(-1408504823)
    @Suppress("UNCHECKED_CAST")
    var holder = composer.rememberedValue() as? LauncherHolder<I, O>
    if (holder == null) {
        // Only the first contract is kept, so a later call with another contract still launches
        // the first, while activity-compose registers again when the contract changes.
        holder = LauncherHolder(findActivity(composer.consume(LocalContext)), contract)
        composer.updateRememberedValue(holder)
    }
    holder.onResult = onResult
    composer.endReplaceGroup()
    return holder.launcher
}

private fun findActivity(context: Context): ComponentActivity {
    var c: Context? = context
    while (c != null && c !is ComponentActivity) c = (c as? ContextWrapper)?.baseContext
    return c as? ComponentActivity ?: error("rememberLauncherForActivityResult needs a ComponentActivity")
}

private class LauncherHolder<I, O>(activity: ComponentActivity, contract: ActivityResultContract<I, O>) : RememberObserver {
    var onResult: Function1<O, *> = {}
    val launcher: ActivityResultLauncher<I> = activity.registerForActivityResult(contract) { onResult(it) }

    override fun onRemembered() {}

    override fun onForgotten() = launcher.unregister()

    override fun onAbandoned() = launcher.unregister()
}
