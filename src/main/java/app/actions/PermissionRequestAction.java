/*
 * Maps an integer kind to one permission or settings request on a single ActivityResultLauncher.
 * invoke switches on the kind, builds the input (a permission array from the helper, a literal
 * permission, or an Intent) and launches it, and every branch returns Unit.
 */
package app.actions;

import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import com.gartevo.icalledtwice.utils.PermissionsHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches a permission request or the notification listener settings,
 * depending on the kind.
 */
public final class PermissionRequestAction implements Function0 {

    /**
     * Kinds 0 to 3 request permission arrays, 4 launches the notification-listener settings
     * intent, 5 requests foreground location with an optional extra permission, and any other
     * value picks a permission by SDK level.
     */
    public final int kind;
    /**
     * Its contract must accept the input the chosen kind passes: an Intent for kind 4 and a String
     * array for every other kind.
     */
    public final ActivityResultLauncher launcher;
    public PermissionRequestAction(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                this.launcher.launch(PermissionsHelper.INSTANCE.getCONTACTS_PERMISSIONS());
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch(PermissionsHelper.INSTANCE.getLOCATION_FOREGROUND_PERMISSIONS());
                return Unit.INSTANCE;
            case 2:
                this.launcher.launch(PermissionsHelper.INSTANCE.getLOCATION_BACKGROUND_PERMISSION());
                return Unit.INSTANCE;
            case 3:
                this.launcher.launch(new String[] { "android.permission.POST_NOTIFICATIONS" });
                return Unit.INSTANCE;
            case 4:
                // Kind 4 opens the system notification-listener settings screen instead of a
                // permission dialog.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                this.launcher.launch(intent);
                return Unit.INSTANCE;
            case 5:
                String[] permissions;
                PermissionsHelper helper = PermissionsHelper.INSTANCE;
                // Example: with a two-entry foreground array, the copy has three slots and the
                // nearby Wi-Fi permission fills index 2, while the helper's own array is left
                // unchanged.
                if (helper.needsNearbyWifiDevices()) {
                    String[] foregroundPermissions = helper.getLOCATION_FOREGROUND_PERMISSIONS();
                    int length = foregroundPermissions.length;
                    String[] extendedPermissions = Arrays.copyOf(foregroundPermissions, length + 1);
                    extendedPermissions[length] = "android.permission.NEARBY_WIFI_DEVICES";
                    permissions = extendedPermissions;
                } else {
                    permissions = helper.getLOCATION_FOREGROUND_PERMISSIONS();
                }
                this.launcher.launch(permissions);
                return Unit.INSTANCE;

            default:
                // TIRAMISU is API level 33; on that level and later only nearby Wi-Fi devices is
                // requested, and on earlier levels only fine location.
                this.launcher.launch((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? new String[] { "android.permission.NEARBY_WIFI_DEVICES" } : new String[] { "android.permission.ACCESS_FINE_LOCATION" });
                return Unit.INSTANCE;
        }
    }
}
