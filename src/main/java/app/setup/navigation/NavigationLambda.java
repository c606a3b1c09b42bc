package app.setup.navigation;

import android.content.res.Resources;

import db.i_2;

import i2.e0_2;

import n2.u_2;

import navigation.d0_2;
import navigation.h_2;
import navigation.j0_2;
import navigation.n0_2;

import va.g_2;

/** Small navigation, argument and text lambdas, selected by {@code actionId}. */
public final class NavigationLambda implements ua.c_2 {
    public final int actionId;

    public NavigationLambda(int i) {
        this.actionId = i;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.actionId) {
            case 0:
                h_2 argumentBuilder = (h_2) obj;
                g_2.e("$this$navArgument", argumentBuilder);
                q4.d_2 NAV_TYPE = j0_2.h;
                // Sets the argument's nav type and default false, used for fromSetup.
                argumentBuilder.a.c = NAV_TYPE;
                argumentBuilder.a(Boolean.FALSE);
                return ha.g_2.a;
            case 1:
                Resources resources = (Resources) obj;
                g_2.e("resources", resources);
                // uiMode masked with 48 equals 32 when the night-mode bits are set, giving true
                // for dark theme.
                return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
            case 2:
                d0_2 options2 = (d0_2) obj;
                g_2.e("$this$navigate", options2);
                options2.a(0, new NavigationLambda(3));
                return ha.g_2.a;
            case 3:
                n0_2 popUpTo3 = (n0_2) obj;
                g_2.e("$this$popUpTo", popUpTo3);
                // true makes popUpTo also remove the target entry itself.
                popUpTo3.a = true;
                return ha.g_2.a;
            case 4:
                ((d0_2) obj).a(0, new NavigationLambda(5));
                return ha.g_2.a;
            case 5:
                ((n0_2) obj).a = true;
                return ha.g_2.a;
            case 6:
                ((d0_2) obj).b = true;
                return ha.g_2.a;
            case 7:
                g_2.e("it", (String) obj);
                return ha.g_2.a;
            case 8:
                g_2.e("it", (String) obj);
                return ha.g_2.a;
            case 9:
                ((d0_2) obj).b("parent_setup", new NavigationLambda(10));
                return ha.g_2.a;
            case 10:
                ((n0_2) obj).a = true;
                return ha.g_2.a;
            case 11:
                String text = (String) obj;
                g_2.e("text", text);
                // The selection is placed at the end of the text, e.g. "abc" gives a cursor at 3.
                return new u_2(4, e0_2.b(text.length(), text.length()), text);
            case 12:
                d0_2 options12 = (d0_2) obj;
                g_2.e("$this$navigate", options12);
                options12.b("password_auth", new NavigationLambda(20));
                return ha.g_2.a;
            case 13:
                d0_2 options13 = (d0_2) obj;
                g_2.e("$this$navigate", options13);
                options13.b("password_auth", new NavigationLambda(21));
                return ha.g_2.a;
            case 14:
                d0_2 options14 = (d0_2) obj;
                g_2.e("$this$navigate", options14);
                options14.b("lockdown_monitor", new NavigationLambda(19));
                return ha.g_2.a;
            case 15:
                d0_2 options15 = (d0_2) obj;
                g_2.e("$this$navigate", options15);
                options15.b("password_auth", new NavigationLambda(18));
                return ha.g_2.a;
            case 16:
                g_2.e("it", (String) obj);
                return ha.g_2.a;
            case 17:
                g_2.e("it", (String) obj);
                return ha.g_2.a;
            case 18:
                n0_2 popUpTo18 = (n0_2) obj;
                g_2.e("$this$popUpTo", popUpTo18);
                popUpTo18.a = true;
                return ha.g_2.a;
            case 19:
                n0_2 popUpTo19 = (n0_2) obj;
                g_2.e("$this$popUpTo", popUpTo19);
                // false keeps the existing lockdown_monitor entry while removing those above it.
                popUpTo19.a = false;
                return ha.g_2.a;
            case 20:
                n0_2 popUpTo20 = (n0_2) obj;
                g_2.e("$this$popUpTo", popUpTo20);
                popUpTo20.a = true;
                return ha.g_2.a;
            case 21:
                n0_2 popUpTo21 = (n0_2) obj;
                g_2.e("$this$popUpTo", popUpTo21);
                popUpTo21.a = true;
                return ha.g_2.a;
            case 22:
                ((d0_2) obj).b("password_auth", new NavigationLambda(23));
                return ha.g_2.a;
            case 23:
                ((n0_2) obj).a = true;
                return ha.g_2.a;
            case 24:
                // Returns true exactly when the value is null.
                return Boolean.valueOf(obj == null);
            case 25:
                String str = (String) obj;
                // Null or blank values give "[empty]"; values of 8 characters or fewer become just
                // "***".
                if (str != null && !i_2.f0(str)) {
                    // Longer values keep four characters from each end, e.g. 12 characters give
                    // first 4 + "***" + last 4.
                    return str.length() > 8 ? i_2.q0(4, str) + "***" + i_2.r0(4, str) : "***";
                }
                return "[empty]";
            case 26:
                String str2 = (String) obj;
                if (str2 != null && !i_2.f0(str2)) {
                    return str2.length() > 8 ? i_2.q0(4, str2) + "***" + i_2.r0(4, str2) : "***";
                }
                return "[empty]";
            case 27:
                String str3 = (String) obj;
                if (str3 != null && !i_2.f0(str3)) {
                    return str3.length() > 8 ? i_2.q0(4, str3) + "***" + i_2.r0(4, str3) : "***";
                }
                return "[empty]";
            case 28:
                String str4 = (String) obj;
                if (str4 != null && !i_2.f0(str4)) {
                    return str4.length() > 8 ? i_2.q0(4, str4) + "***" + i_2.r0(4, str4) : "***";
                }
                return "[empty]";
            default:
                String str5 = (String) obj;
                if (str5 != null && !i_2.f0(str5)) {
                    return str5.length() > 8 ? i_2.q0(4, str5) + "***" + i_2.r0(4, str5) : "***";
                }
                return "[empty]";
        }
    }
}
