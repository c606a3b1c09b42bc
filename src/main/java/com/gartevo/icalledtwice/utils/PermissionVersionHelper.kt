package com.gartevo.icalledtwice.utils

import android.os.Build

/** Describes the device and its Android version for the permission texts. */
object PermissionVersionHelper {

    /** An Android release: its SDK level and the name shown to the parent (e.g. "Android 14"). */
    class AndroidVersion(@JvmField val sdkInt: Int, @JvmField val displayName: String)

    /** The running Android version. */
    @JvmStatic
    fun getAndroidVersion(): AndroidVersion {
        val sdk = Build.VERSION.SDK_INT
        val release = Build.VERSION.RELEASE?.takeIf { it.isNotBlank() } ?: releaseOf(sdk)
        return AndroidVersion(sdk, "Android $release")
    }

    /** The device's maker and model, e.g. "Google Pixel 8". */
    @JvmStatic
    fun getDeviceName(): String {
        val maker = Build.MANUFACTURER.orEmpty().replaceFirstChar { it.uppercase() }
        val model = Build.MODEL.orEmpty()
        return when {
            model.startsWith(maker, ignoreCase = true) -> model
            maker.isEmpty() -> model
            else -> "$maker $model"
        }.ifBlank { "this phone" }
    }

    private fun releaseOf(sdk: Int): String = when {
        sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> "15"
        sdk == Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "14"
        sdk == Build.VERSION_CODES.TIRAMISU -> "13"
        sdk == Build.VERSION_CODES.S_V2 -> "12L"
        sdk == Build.VERSION_CODES.S -> "12"
        sdk == Build.VERSION_CODES.R -> "11"
        sdk == Build.VERSION_CODES.Q -> "10"
        else -> "API $sdk"
    }
}
