package app.actions;

import android.content.Context;
import android.util.Log;

import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;

/**
 * Click handlers of the contact password screens. Variant 0 saves a new contact password after
 * checking its length and confirmation; variant 1 checks the entered password and navigates on
 * success.
 */
public final class PasswordAuthAction implements ua.a_2 {
    public final PreferencesManager preferences;
    public final String contactName;
    public final Object destination;
    public final NavController navController;
    public final Context context;
    public final q0.w0_2 passwordState;
    public final q0.w0_2 errorState;
    public final int variant;

    /**
     * Authentication handler (variant 1). A null destination means go back after success.
     */
    public PasswordAuthAction(PreferencesManager preferences, String contactName, String destination, NavController navController, Context context, q0.w0_2 passwordState, q0.w0_2 errorState) {
        this.preferences = preferences;
        this.contactName = contactName;
        this.destination = destination;
        this.navController = navController;
        this.context = context;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.variant = 1;
    }

    /**
     * Password creation handler (variant 0). The confirmation state is kept in destination.
     */
    public PasswordAuthAction(Context context, PreferencesManager preferences, String contactName, NavController navController, q0.w0_2 passwordState, q0.w0_2 errorState, q0.w0_2 confirmPasswordState) {
        this.context = context;
        this.preferences = preferences;
        this.contactName = contactName;
        this.navController = navController;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.destination = confirmPasswordState;
        this.variant = 0;
    }

    @Override
    public final Object a() {
        if (variant == 0) {
            // Requires a password of at least 8 characters and a matching confirmation before saving
            q0.d2 confirmPasswordState = (q0.w0_2) destination;
            q0.d2 password = passwordState;
            // The length is measured in UTF-16 chars, so fewer than 8 fails with the length error
            // before the match is checked.
            if (((String) password.getValue()).length() < 8) {
                String errorLength = context.getString(R.string.password_contact_error_length);
                va.g_2.d("getString(...)", errorLength);
                errorState.setValue(errorLength);
            } else if (!va.g_2.a((String) password.getValue(), (String) confirmPasswordState.getValue())) {
                String errorMismatch = context.getString(R.string.password_contact_error_mismatch);
                va.g_2.d("getString(...)", errorMismatch);
                errorState.setValue(errorMismatch);
            } else {
                String password3 = (String) password.getValue();
                // Save the password for the contact
                preferences.setContactPassword(contactName, password3);
                // After saving, it pops back to the previous screen.
                navController.c();
            }
            return ha.g_2.a;
        } else {
            String destinationRoute = (String) destination;
            String accountKey = contactName;
            // A null contact name falls back to "contact1" for the key lookup.
            if (accountKey == null) {
                accountKey = "contact1";
            }
            String contactKey = preferences.getContactKey(accountKey);

            q0.d2 password = passwordState;
            boolean allowWrite = preferences.verifyContactAccess(contactKey, (String) password.getValue());

            // Only a non-blank, verified password allows navigation
            if (db.i_2.f0((String) password.getValue()) || !allowWrite) {
                // Failed authentication - keep them on this screen
                Log.w("PasswordAuthScreen", "SECURITY: Failed authentication attempt for " + contactKey + ", destination: " + (destinationRoute == null ? "back" : destinationRoute));
                errorState.setValue(context.getString(R.string.password_auth_incorrect));
            } else {
                // Success - navigate
                if (va.g_2.a(destinationRoute, "router_scan")) {
                    // For setup flow, include the contact key in the navigation route
                    navController.a(a2.a0_2.n("router_scan?who=", contactKey), new app.setup.navigation.NavigationLambda(13));
                } else if (va.g_2.a(destinationRoute, "parent_settings")) {
                    // For parent settings, go to setup flow
                    navController.a("parent_setup", new app.setup.navigation.NavigationLambda(14));
                } else if (destinationRoute != null) {
                    navController.a(destinationRoute, new app.setup.navigation.NavigationLambda(15));
                } else {
                    // Go back to previous screen
                    navController.c();
                }
            }
            return ha.g_2.a;
        }
    }
}
