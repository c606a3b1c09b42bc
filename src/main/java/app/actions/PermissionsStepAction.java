package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of the permissions screen, selected by {@code kind}: 6 opens the "display over other
 * apps" settings page through the special-access launcher; 0 (Finish / Continue Anyway) goes on
 * to the emergency contacts step, or back when setup is already complete.
 */
public final class PermissionsStepAction implements Function0 {
    /**
     * What first, second and third hold depends on the constructor; invoke casts them by kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /** The overlay card's action (kind 6). */
    public PermissionsStepAction(int kind, Context context, ActivityResultLauncher launcher) {
        // invoke treats only kind 6 as the overlay action; any other kind given here reaches the
        // kind 0 branch, whose casts expect preferences, a Boolean and a NavController.
        this.kind = kind;
        this.first = context;
        this.second = launcher;
        this.third = null;
    }

    /** Finish (all critical permissions granted) or Continue Anyway (kind 0). */
    public PermissionsStepAction(PreferencesManager preferences, boolean finishOnDone, NavController navController) {
        this.kind = 0;
        this.first = preferences;
        // Boxed to Boolean here and unboxed in invoke.
        this.second = finishOnDone;
        this.third = navController;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 6) {
            Context context = (Context) this.first;
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.second;
            // The package URI opens the page for this app; the outcome arrives in the launcher's
            // callback.
            launcher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + context.getPackageName())));
            return Unit.INSTANCE;
        }
        PreferencesManager preferences = (PreferencesManager) this.first;
        boolean finishOnDone = (Boolean) this.second;
        NavController navController = (NavController) this.third;
        // Only Continue Anyway logs; the missing permissions are read at tap time, through the
        // NavController's context.
        if (!finishOnDone) {
            Log.w("PermissionsScreen", "Continuing setup with missing permissions: "
                    + PermissionsHelper.INSTANCE.getMissingCriticalPermissions(navController.getContext()));
        }
        // Reached again from the monitor after setup, the screen just goes back.
        if (preferences.isSetupComplete()) {
            navController.popBackStack();
        } else {
            navController.navigate("emergency_contacts");
        }
        return Unit.INSTANCE;
    }
}
