/*
 * Shows a newly built alert dialog each time it is invoked, with one line per permission group
 * (phone, SMS, contacts, notification access, overlay) and a single OK button.
 */
package app.actions;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small actions selected by {@code kind}; kind 3 is the permissions screen's "Why?" button, which
 * explains what each permission is for.
 */
public final class PermissionsRationaleAction implements Function0 {
    public final Context context;
    public final int kind;

    public PermissionsRationaleAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The OK button has no listener, so pressing it only closes the dialog; invoke returns
        // Unit once show has been called.
        new AlertDialog.Builder(this.context)
                .setTitle("Why these permissions?")
                .setMessage("Phone: notice missed calls from your emergency contacts and keep emergency calls working.\n"
                        + "SMS: send the unlock code and alerts to your contacts.\n"
                        + "Contacts: choose who can trigger a lockdown.\n"
                        + "Notification access: read missed-call notifications from the dialer.\n"
                        + "Display over other apps: show the lockdown screen on top of other apps.")
                .setPositiveButton("OK", null)
                .show();
        return Unit.INSTANCE;
    }
}
