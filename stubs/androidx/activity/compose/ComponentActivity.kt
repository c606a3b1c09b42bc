// Stand-in for androidx.activity.compose (activity-compose): setContent builds a real Composition over the stand-in
// node tree (UiNode, see androidx.compose.ui.node.UiTree), recomposed by a Recomposer on Dispatchers.Main (the main
// looper) with a BroadcastFrameClock whose frames are posted to the main looper.
package androidx.activity.compose

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.node.UiTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/** Composes [content] as this activity's content (again on a later call); the first composition is synchronous. */
fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val host = hosts.getOrPut(this) { ContentHost(this, parent) }
    // No view is set as the activity's content in this stub, while activity-compose wraps the
    // content in a ComposeView and passes it to setContentView.
    host.composition.setContent { ProvideActivityLocals(this, content) }
}

private val hosts = WeakHashMap<ComponentActivity, ContentHost>()

private class ContentHost(val activity: ComponentActivity, parent: CompositionContext?) {
    val root = UiNode().apply { emittedKind = "Root" }
    val clock: BroadcastFrameClock
    val job = Job()
    val recomposer: Recomposer?
    val composition: Composition

    init {
        GlobalSnapshotManager.ensureStarted()
        val handler = Handler(Looper.getMainLooper())
        var frameClock: BroadcastFrameClock? = null
        // Frames are posted straight to the main looper and not timed by Choreographer as in
        // compose-ui.
        frameClock = BroadcastFrameClock { handler.post { frameClock!!.sendFrame(System.nanoTime()) } }
        clock = frameClock
        val context = Dispatchers.Main + clock
        recomposer = if (parent == null) Recomposer(context) else null
        if (recomposer != null) {
            CoroutineScope(context + job).launch(start = CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
        }
        composition = Composition(UiApplier(root), parent ?: recomposer!!)
        UiTree.register(activity, root, clock)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dispose()
        })
    }

    fun dispose() {
        composition.dispose()
        recomposer?.cancel()
        job.cancel()
        UiTree.unregister(activity)
        hosts.remove(activity)
    }
}

@Composable
private fun ProvideActivityLocals(activity: ComponentActivity, content: @Composable () -> Unit) {
    // LocalView is the window's decor view in this stub, while compose-ui provides its own compose
    // view.
    CompositionLocalProvider(
        LocalContext provides activity,
        LocalView provides activity.window.decorView,
        LocalLifecycleOwner provides activity,
        content = content,
    )
}

/** As compose-ui does: a write to a state object outside a composition schedules the apply notifications. */
internal object GlobalSnapshotManager {
    private var started = false
    @Volatile private var pending = false

    fun ensureStarted() {
        pending = false
        if (started) return
        started = true
        Snapshot.registerGlobalWriteObserver {
            if (!pending) {
                pending = true
                Handler(Looper.getMainLooper()).post {
                    pending = false
                    Snapshot.sendApplyNotifications()
                }
            }
        }
    }
}
