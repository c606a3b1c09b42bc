package components;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.actions.PermissionRequestAction;

/**
 * Checks the permission needed for nearby Wi-Fi access and asks the handler to request it when missing.
 */
public final class NearbyPermissionChecker {
    public final Context context;
    public final PermissionRequestAction deniedHandler;

    public NearbyPermissionChecker(Context context, PermissionRequestAction deniedHandler) {
        this.context = context;
        this.deniedHandler = deniedHandler;
    }

    /**
     * Checks NEARBY_WIFI_DEVICES on Android 13+ and ACCESS_FINE_LOCATION on older versions.
     * @return true if permission is granted, false otherwise
     */
    public final boolean hasNearbyPermission() {
        // A result of 0 from the check means granted.
        int permissionCheck;
        // API 33 and above check NEARBY_WIFI_DEVICES; older versions require fine location for
        // nearby Wi-Fi scans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.NEARBY_WIFI_DEVICES");
        } else {
            permissionCheck = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        }

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Calling this method can trigger a permission request as a side effect, so repeated calls
        // while the permission is denied request again each time.
        deniedHandler.invoke();
        return false;
    }
}
