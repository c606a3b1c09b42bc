package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Permission result callbacks that open a settings page for this app. Behaviour is selected by
 * {@link #variant}.
 */
public final class OverlayPermissionCallback implements Function1 {
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final int variant;

    public OverlayPermissionCallback(Context context, ActivityResultLauncher launcher, int variant) {
        this.context = context;
        this.launcher = launcher;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object result) {
        if (variant == 0) {
            ((Boolean) result).getClass();
            // Opens the app details settings whatever the permission result
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The context must be an Activity, or the cast throws ClassCastException.
            intent.setData(Uri.parse("package:" + ((Activity) context).getPackageName()));
            launcher.launch(intent);
            return Unit.INSTANCE;
        } else {
            boolean granted = (Boolean) result;
            // Both results open the overlay permission settings for this app
            if (granted) {
                launcher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((Activity) context).getPackageName())));
            } else {
                launcher.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((Activity) context).getPackageName())));
            }
            return Unit.INSTANCE;
        }
    }
}
