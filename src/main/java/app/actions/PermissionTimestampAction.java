package app.actions;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

// Records the permissions timestamp and launches a permission request.
public final class PermissionTimestampAction implements ua.a_2 {

    /**
     * 0 requests SMS permissions. Any other value requests call permissions.
     */
    public final int label;
    public final PreferencesManager preferencesManager;
    public final d.i_2 permissionCallback;
    public PermissionTimestampAction(PreferencesManager preferencesManager, d.i_2 permissionCallback, int label) {
        this.label = label;
        this.preferencesManager = preferencesManager;
        this.permissionCallback = permissionCallback;
    }

    @Override
    public Object a() {
        switch (label) {
            case 0:
                // Both branches store the current time before launching the request, so the
                // timestamp marks when the request started.
                preferencesManager.setPermissionsTimestamp(java.lang.System.currentTimeMillis());
                String[] smsPermissions = PermissionsHelper.INSTANCE.getSMS_PERMISSIONS();
                permissionCallback.a(smsPermissions);
                return ha.g_2.a;

            default:
                preferencesManager.setPermissionsTimestamp(java.lang.System.currentTimeMillis());
                String[] callPermissions = PermissionsHelper.INSTANCE.getCALL_PERMISSIONS();
                permissionCallback.a(callPermissions);
                return ha.g_2.a;
        }
    }
}
