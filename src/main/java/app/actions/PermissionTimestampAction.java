package app.actions;

import androidx.activity.result.ActivityResultLauncher;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Records the permissions timestamp and launches a permission request.
public final class PermissionTimestampAction implements Function0 {

    /**
     * 0 requests SMS permissions. Any other value requests call permissions.
     */
    public final int label;
    public final PreferencesManager preferencesManager;
    public final ActivityResultLauncher permissionCallback;
    public PermissionTimestampAction(PreferencesManager preferencesManager, ActivityResultLauncher permissionCallback, int label) {
        this.label = label;
        this.preferencesManager = preferencesManager;
        this.permissionCallback = permissionCallback;
    }

    @Override
    public Object invoke() {
        switch (label) {
            case 0:
                // Both branches store the current time before launching the request, so the
                // timestamp marks when the request started.
                preferencesManager.setPermissionsTimestamp(java.lang.System.currentTimeMillis());
                String[] smsPermissions = PermissionsHelper.INSTANCE.getSMS_PERMISSIONS();
                permissionCallback.launch(smsPermissions);
                return Unit.INSTANCE;

            default:
                preferencesManager.setPermissionsTimestamp(java.lang.System.currentTimeMillis());
                String[] callPermissions = PermissionsHelper.INSTANCE.getCALL_PERMISSIONS();
                permissionCallback.launch(callPermissions);
                return Unit.INSTANCE;
        }
    }
}
