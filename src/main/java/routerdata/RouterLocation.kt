package routerdata

import org.json.JSONObject

/**
 * A saved router: the contact it belongs to, its admin URL, the admin password (encrypted with
 * PreferencesManager.enc), the guest network's SSID and its detected band.
 */
data class RouterLocation(
    val contactKey: String,
    val adminUrl: String,
    val adminPassword: String,
    val guestSsid: String = "",
    val guestBand: String? = null,
    val brand: String? = null
) {
    fun toJson(): JSONObject = JSONObject()
        .put("contactKey", contactKey).put("adminUrl", adminUrl).put("adminPassword", adminPassword)
        .put("guestSsid", guestSsid).put("guestBand", guestBand ?: JSONObject.NULL)
        .put("brand", brand ?: JSONObject.NULL)

    companion object {
        fun fromJson(o: JSONObject) = RouterLocation(
            o.getString("contactKey"), o.getString("adminUrl"), o.getString("adminPassword"),
            o.optString("guestSsid", ""),
            if (o.isNull("guestBand")) null else o.getString("guestBand"),
            if (o.isNull("brand")) null else o.getString("brand")
        )
    }
}
