package app.ui.router

import android.util.Log
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Kind 0: the position callback of RouterCards' composed modifier (kind 0) for one router host in
 * [view]. Nothing in the app applies that modifier and its job is not in the sources; it logs the
 * placement.
 */
class ViewLambda(private val kind: Int, private val view: View, private val host: String?) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        Log.d("RouterCards", "Router element for $host placed in ${view.javaClass.simpleName}")
    }
}
