// Stand-in for androidx.compose.ui.platform (compose-ui): ComposeView, a View whose content is a Composition over the
// stand-in node tree, hosted as activity-compose's setContent hosts an activity's content (Recomposer on
// Dispatchers.Main, BroadcastFrameClock with frames posted to the main looper, the global write observer).
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.compose.GlobalSnapshotManager
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.node.UiNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A View showing Compose content, e.g. a window added with WindowManager over other apps. [setContent] composes at
 * once (again on a later call); [disposeComposition] ends the content and its effects. Stand-in only: [root] is the
 * content's node tree, read as an activity's is through UiTree ([UiNode.print], [UiNode.find], [UiNode.click]).
 */
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val root = UiNode().apply { emittedKind = "Root" }
    private var host: Host? = null

    /**
     * Composes at once, attached or not; the real ComposeView waits until it is attached to a
     * window.
     */
    fun setContent(content: @Composable () -> Unit) {
        val current = host ?: Host().also { host = it }
        val view = this
        current.composition.setContent {
            CompositionLocalProvider(LocalContext provides view.context, LocalView provides view, content = content)
        }
    }

    fun disposeComposition() {
        host?.dispose()
        host = null
    }

    /**
     * Each view runs its own Recomposer; the real view uses its window's.
     */
    private inner class Host {
        val job = Job()
        val recomposer: Recomposer
        val composition: Composition

        init {
            GlobalSnapshotManager.ensureStarted()
            val handler = Handler(Looper.getMainLooper())
            var clock: BroadcastFrameClock? = null
            clock = BroadcastFrameClock { handler.post { clock!!.sendFrame(System.nanoTime()) } }
            val context = Dispatchers.Main + clock
            recomposer = Recomposer(context)
            CoroutineScope(context + job).launch(start = CoroutineStart.UNDISPATCHED) { recomposer.runRecomposeAndApplyChanges() }
            composition = Composition(UiApplier(root), recomposer)
        }

        fun dispose() {
            composition.dispose()
            recomposer.cancel()
            job.cancel()
        }
    }
}
