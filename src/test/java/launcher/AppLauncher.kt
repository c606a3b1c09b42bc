package launcher

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.node.UiTree
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in Robolectric as the phone would — the Application, then the launcher activity of the
 * manifest, then each activity it starts — and prints every screen. Input steps come from the file named by the
 * system property `steps`, one a line: `tap <label>`, `type <field> = <text>`, `back`, `wait <seconds>`.
 * A step that can't be carried out (a disabled control, no such text) is printed and the run goes on.
 * Run with `mvn test -Dtest=AppLauncher [-Dsteps=start-steps.txt]`.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launch() {
        // Frames and snapshot notifications are posted to the main looper, so UiTree.idle drains
        // it.
        UiTree.setIdler { shadowOf(Looper.getMainLooper()).idle() }
        // Fails at once if the manifest declares no launcher activity.
        var current = follow(open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        show(current)
        val steps = System.getProperty("steps")?.let { File(it).readLines() } ?: emptyList()
        // Blank lines and lines starting with # are skipped.
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $step")
            val command = step.substringBefore(' ')
            // For "tap Save" this gives "Save"; a step with no space gives an empty argument.
            val argument = step.substringAfter(' ', "").trim()
            try {
                when (command) {
                    "tap" -> UiTree.click(current, argument)
                    "type" -> UiTree.type(current, argument.substringBefore('=').trim(), argument.substringAfter('=').trim())
                    "back" -> {
                        @Suppress("DEPRECATION")
                        current.onBackPressed()
                        UiTree.idle()
                    }
                    "wait" -> {
                        // Advances the looper clock so delayed posts run; a non-integer throws
                        // NumberFormatException, which ends the run.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(argument.toLong()))
                        UiTree.idle()
                    }
                    else -> println("(unknown step: $step)")
                }
            } catch (e: RuntimeException) {
                // Only a step that can't be carried out is reported and skipped; any other
                // exception fails the run.
                if (e !is IllegalStateException && e !is NoSuchElementException) throw e
                println("(${e.message?.substringBefore('\n')?.removeSuffix(" in:")})")
            }
            // Any step can start an activity, so the started ones are opened after each step.
            current = follow(current)
            show(current)
        }
    }

    private fun open(intent: android.content.Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        println("== ${activityClass.simpleName}")
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        UiTree.idle()
        return activity
    }

    /** Opens the activities the current one started, as the phone would; returns the one on top. */
    private fun follow(start: Activity): Activity {
        var current = start
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return current
            // Intents for other packages are printed and dropped; the current activity stays on
            // top.
            if (next.component?.packageName != app.packageName) {
                println("(hands over to another app: $next)")
                continue
            }
            current = open(next)
        }
    }

    private fun show(activity: Activity) {
        // An activity without Compose content prints a placeholder instead of failing.
        val screen = runCatching { UiTree.print(activity) }.getOrElse { "(no Compose content)" }
        println(if (activity.isFinishing) "(${activity.javaClass.simpleName} closed)\n$screen" else screen)
    }
}
