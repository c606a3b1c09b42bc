/*
 * Stores the current time as the permissions timestamp and then launches a permission array: SMS
 * permissions for kind 0, call permissions for any other kind.
 */
package app.actions;

import androidx.activity.result.ActivityResultLauncher;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Records the permissions timestamp and launches a permission request.
public final class PermissionTimestampAction implements Function0 {

    public final int kind;
    public final PreferencesManager preferencesManager;
    public final ActivityResultLauncher launcher;
    public PermissionTimestampAction(PreferencesManager preferencesManager, ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.preferencesManager = preferencesManager;
        this.launcher = launcher;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Both branches write the timestamp before launching, so it marks when the request
                // started, not its outcome.
                preferencesManager.setPermissionsTimestamp(System.currentTimeMillis());
                String[] smsPermissions = PermissionsHelper.INSTANCE.getSMS_PERMISSIONS();
                launcher.launch(smsPermissions);
                return Unit.INSTANCE;

            default:
                preferencesManager.setPermissionsTimestamp(System.currentTimeMillis());
                String[] callPermissions = PermissionsHelper.INSTANCE.getCALL_PERMISSIONS();
                launcher.launch(callPermissions);
                return Unit.INSTANCE;
        }
    }
}
