package app.actions

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat

/**
 * The call screening dialog's "use the call log instead": missed calls are then found by the
 * call-log observer, which needs READ_CALL_LOG (asked with the phone permissions).
 */
class ScreeningFallbackListener(val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The permission is only checked here, never requested. Without it, the toast asks the
        // user to grant it.
        val canReadCallLog = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) ==
            PackageManager.PERMISSION_GRANTED
        Log.i("PermissionsScreen", "Call screening declined; call-log fallback (READ_CALL_LOG granted=$canReadCallLog)")
        val message = if (canReadCallLog) {
            "Missed calls will be detected from the call log."
        } else {
            "Grant the Phone permissions so missed calls can be detected from the call log."
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        // The dialog may be null. The toast is shown either way.
        dialog?.dismiss()
    }
}
