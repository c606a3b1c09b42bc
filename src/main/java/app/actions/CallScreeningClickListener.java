/*
 * Handles a dialog button click by saving the current time as the permissions timestamp and then
 * asking the system for the call-screening role through the given launcher. When there is no
 * RoleManager or the role is unavailable, it shows an explanatory alert instead.
 */
package app.actions;

import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;

public final class CallScreeningClickListener implements DialogInterface.OnClickListener {
    public final PreferencesManager preferences;
    public final Context context;
    public final ActivityResultLauncher<Intent> launcher;

    public CallScreeningClickListener(PreferencesManager preferences, Context context, ActivityResultLauncher<Intent> launcher) {
        this.preferences = preferences;
        this.context = context;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        long now = System.currentTimeMillis();
        // The timestamp is saved before the role check, so it is recorded even when the fallback
        // alert is shown.
        preferences.setPermissionsTimestamp(now);
        Context context = this.context;
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        if (roleManager != null && roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")) {
            Intent intent = roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING");
            // The outcome reaches whatever callback the launcher was registered with, and
            // returning here keeps the fallback alert from also appearing.
            launcher.launch(intent);
            return;
        }
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.perm_screening_unavailable_title))
                .setMessage(context.getString(R.string.perm_screening_unavailable_msg)).setPositiveButton("OK", null)
                .show();
    }
}
