package app.actions

import android.content.Context
import android.content.DialogInterface
import android.util.Log

/**
 * The "use fallback" button of the call screening prompt (LockdownTask kind 2): the call screening role is not
 * requested, so missed calls are detected from the call log (CallMonitorService's observer) instead.
 */
class ScreeningFallbackListener(val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Log.i("ScreeningFallbackListener", "Call screening declined - missed calls are read from the call log")
        dialog?.dismiss()
    }
}
