// Stand-in for androidx.compose.ui (compose-ui): how the launcher and the tests see the screens of the stand-in
// renderer.
package androidx.compose.ui.node

import android.app.Activity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.snapshots.Snapshot
import java.util.WeakHashMap

/**
 * Reads and drives what an activity's `setContent` shows.
 *
 * - [root] (activity) is the root [UiNode] of its content; [UiNode.print] prints the tree (one node per line, indented:
 *   kind, then `"text"`, `value="…"`, `checked=…`, `disabled`); [print] (activity) does both.
 * - [UiNode.find] / [UiNode.findAll] find nodes by text (a Text's text, an Icon's description, a field's shown value),
 *   containing it or, with `exact`, equal to it.
 * - [UiNode.click] clicks a node (a Text inside a Button clicks the Button); [UiNode.type] types into a field (found by
 *   its label, placeholder or value); [click] and [type] (activity, text) do find + act + [idle].
 * - After a click or type, recomposition runs on the main looper: call [idle] with a way to run the main looper's
 *   pending tasks, e.g. in a Robolectric test `UiTree.idle(ShadowLooper::idleMainLooper)`.
 */
object UiTree {
    private val roots = WeakHashMap<Activity, UiNode>()
    private val clocks = WeakHashMap<Activity, BroadcastFrameClock>()
    private var defaultIdler: Runnable? = null

    /** Called by setContent. */
    @JvmStatic
    fun register(activity: Activity, root: UiNode, clock: BroadcastFrameClock) {
        roots[activity] = root
        clocks[activity] = clock
    }

    @JvmStatic
    fun unregister(activity: Activity) {
        roots.remove(activity)
        clocks.remove(activity)
    }

    /** The root of [activity]'s content; throws if it has none. */
    @JvmStatic
    fun root(activity: Activity): UiNode =
        roots[activity] ?: throw IllegalStateException("${activity.javaClass.simpleName} has no Compose content")

    /** [activity]'s content, printed (see [UiNode.print]). */
    @JvmStatic
    fun print(activity: Activity): String = root(activity).print()

    /** Sets the looper idler that [idle] with no argument (and [click], [type]) use. */
    @JvmStatic
    fun setIdler(idler: Runnable) {
        defaultIdler = idler
    }

    /**
     * Lets the content catch up with state changes: sends the snapshot apply notifications, runs the main looper's
     * pending tasks with [looperIdler] (recomposition, effects, frames), and repeats while a frame is awaited.
     */
    @JvmStatic
    fun idle(looperIdler: Runnable) {
        repeat(10) {
            Snapshot.sendApplyNotifications()
            looperIdler.run()
            val waiting = synchronized(clocks) { clocks.values.filter { it.hasAwaiters } }
            if (waiting.isEmpty()) return
            waiting.forEach { it.sendFrame(System.nanoTime()) }
            looperIdler.run()
        }
    }

    /** [idle] with the idler given to [setIdler]. */
    @JvmStatic
    fun idle() = idle(checkNotNull(defaultIdler) { "UiTree.setIdler was not called" })

    /** Clicks the node with [text] in [activity]'s content, then idles (see [setIdler]). */
    @JvmStatic
    fun click(activity: Activity, text: String) {
        root(activity).find(text).click()
        idle()
    }

    /** Types [value] into the field found by [labelOrText] in [activity]'s content, then idles (see [setIdler]). */
    @JvmStatic
    fun type(activity: Activity, labelOrText: String, value: String) {
        root(activity).find(labelOrText).type(value)
        idle()
    }
}
