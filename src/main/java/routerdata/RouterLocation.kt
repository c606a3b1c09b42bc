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
    /**
     * A null guestBand or brand is written as JSONObject.NULL, so the key stays present and
     * fromJson reads it back as null.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("contactKey", contactKey).put("adminUrl", adminUrl).put("adminPassword", adminPassword)
        .put("guestSsid", guestSsid).put("guestBand", guestBand ?: JSONObject.NULL)
        .put("brand", brand ?: JSONObject.NULL)

    companion object {
        // The first three keys are required, and getString throws JSONException without them. An
        // absent guestSsid becomes "", and an absent guestBand or brand becomes null.
        fun fromJson(json: JSONObject) = RouterLocation(
            json.getString("contactKey"), json.getString("adminUrl"), json.getString("adminPassword"),
            json.optString("guestSsid", ""),
            if (json.isNull("guestBand")) null else json.getString("guestBand"),
            if (json.isNull("brand")) null else json.getString("brand")
        )
    }
}
