package network

import android.content.Context
import android.net.wifi.WifiManager

/** The Wi-Fi network the phone is on: its SSID and the router's address (the default gateway). */
data class WifiFingerprint(
    val ssid: String,
    val defaultGateway: String?
) {
    companion object {
        /** Null when Wi-Fi is not connected. */
        @Suppress("DEPRECATION")
        fun getCurrentFingerprint(context: Context): WifiFingerprint? {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
            val info = wifiManager.connectionInfo ?: return null
            // A networkId of -1 means no configured network is connected.
            if (info.networkId == -1) return null
            // DhcpInfo keeps the IPv4 address as an int in network (little-endian) byte order.
            val gateway = wifiManager.dhcpInfo?.gateway ?: 0
            return WifiFingerprint(
                info.ssid.orEmpty().removeSurrounding("\""),
                if (gateway == 0) null else (0..3).joinToString(".") { ((gateway shr (8 * it)) and 0xff).toString() }
            )
        }
    }
}
