// Stand-in for androidx.activity.result (activity).
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ActivityResult(val resultCode: Int, val data: Intent?) {
    /**
     * Prints the bare number; androidx names RESULT_OK and RESULT_CANCELED.
     */
    override fun toString(): String = "ActivityResult{resultCode=$resultCode, data=$data}"
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract val contract: ActivityResultContract<I, *>

    /** Starts the contract's intent for a result, or requests its permissions, through the activity. */
    abstract fun launch(input: I)

    abstract fun unregister()
}

interface ActivityResultCaller {
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I>
}
