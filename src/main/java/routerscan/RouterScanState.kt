package routerscan

import com.gartevo.icalledtwice.router.RouterBrand

/** What the router scan found; the scan screen shows a card and buttons for each. */
sealed class RouterScanState

/** The Wi-Fi permissions are missing, so the network cannot be read. */
object PermissionRequired : RouterScanState()

/** A router the app can drive was found at [url]. */
data class SetupAvailable(val brand: RouterBrand, val url: String) : RouterScanState()

/** A router was found at [url] but the app cannot drive it ([brand] null: not recognised). */
data class DetailsAvailable(val brand: RouterBrand?, val url: String?) : RouterScanState()

/** The phone is not on Wi-Fi: the user has to come back once it is. */
object ReturnRequired : RouterScanState()

/** The scan itself failed. Java callers read the fields directly. */
data class ScanError(@JvmField val message: String, @JvmField val cause: Throwable?) : RouterScanState()
