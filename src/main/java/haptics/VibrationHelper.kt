/*
 * Plays a waveform once if the device has a vibrator; otherwise it does nothing.
 */
package haptics

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** Plays a vibration pattern once. */
object VibrationHelper {
    fun vibrate(context: Context, pattern: LongArray) {
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        if (vibrator.hasVibrator()) {
            // A repeat index of -1 means the pattern does not loop.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        }
    }
}
