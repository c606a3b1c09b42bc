package app.dispatch;

import java.util.List;

import app.dispatch.p_2;
import androidx.compose.runtime.snapshots.a_2;
import n.o2_2;
import navigation.d0_2;
import navigation.d_2;
import navigation.h_2;
import navigation.j0_2;
import navigation.n0_2;
import ua.c_2;

// Several small lambda bodies merged into one class; switch_field picks the body to run.
public final class NavRouteConfig implements c_2 {
    public final int switch_field;

    @Override 
    public final Object h(Object arg0) {
        switch(this.switch_field) {
            // The lock on p_2.c is held for the whole loop, so the observer list is not read while
            // code that takes the same lock changes it, and the size is read once under that lock.
            case 0: {
                // Forwards the written state to every registered write observer.
                synchronized(p_2.c) {
                    List observers = p_2.i;
                    int size = observers.size();
                    // Observers run in list order on the calling thread while the lock is held, so
                    // an observer that waits on a thread needing p_2.c can deadlock.
                    for(int index = 0; index < size; index++) {
                        ((c_2)observers.get(index)).h(arg0);
                    }
                }
                return ha.g_2.a;
            }
            // The argument is cast and then ignored, and p_2.a is read but not used, so this body
            // only checks the argument type and returns.
            case 1: {
                a_2 invalid = (a_2)arg0;
                NavRouteConfig emptyObserver = p_2.a;
                return ha.g_2.a;
            }
            // This is the only navArgument body that sets a non-null default, "AUTH", alongside
            // options.a false.
            case 2: {
                h_2 navArgumentBuilder = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder);
                d_2 type = j0_2.j;
                o2_2 options = navArgumentBuilder.a;
                options.c = type;
                options.a = false;
                navArgumentBuilder.a("AUTH");
                return ha.g_2.a;
            }
            // Cases 3, 4, 5, 8, 9, 17 and 28 are identical: type j0_2.j, options.a true, default
            // null.
            case 3: {
                h_2 navArgumentBuilder8 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder8);
                d_2 type8 = j0_2.j;
                o2_2 options8 = navArgumentBuilder8.a;
                options8.c = type8;
                // options.a is set to true before the null default is passed, matching the cases
                // where the argument may be null.
                options8.a = true;
                navArgumentBuilder8.a(null);
                return ha.g_2.a;
            }
            case 4: {
                h_2 navArgumentBuilder9 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder9);
                d_2 type9 = j0_2.j;
                o2_2 options9 = navArgumentBuilder9.a;
                options9.c = type9;
                options9.a = true;
                navArgumentBuilder9.a(null);
                return ha.g_2.a;
            }
            case 5: {
                h_2 navArgumentBuilder10 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder10);
                d_2 type10 = j0_2.j;
                o2_2 options10 = navArgumentBuilder10.a;
                options10.c = type10;
                options10.a = true;
                navArgumentBuilder10.a(null);
                return ha.g_2.a;
            }
            case 6: {
                // Switch value 6 leaves the switch and runs the shared tail below, which gives the
                // argument the type j0_2.h and a default of Boolean.FALSE.
                break;
            }
            // Cases 7 and 10 set options.a to false and never call a(...), so their argument gets
            // no default value at all.
            case 7: {
                h_2 navArgumentBuilder2 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder2);
                d_2 type2 = j0_2.j;
                o2_2 options2 = navArgumentBuilder2.a;
                options2.c = type2;
                options2.a = false;
                return ha.g_2.a;
            }
            case 8: {
                h_2 navArgumentBuilder11 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder11);
                d_2 type11 = j0_2.j;
                o2_2 options11 = navArgumentBuilder11.a;
                options11.c = type11;
                options11.a = true;
                navArgumentBuilder11.a(null);
                return ha.g_2.a;
            }
            case 9: {
                h_2 navArgumentBuilder12 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder12);
                d_2 type12 = j0_2.j;
                o2_2 options12 = navArgumentBuilder12.a;
                options12.c = type12;
                options12.a = true;
                navArgumentBuilder12.a(null);
                return ha.g_2.a;
            }
            case 10: {
                h_2 navArgumentBuilder3 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder3);
                d_2 type3 = j0_2.j;
                o2_2 options3 = navArgumentBuilder3.a;
                options3.c = type3;
                options3.a = false;
                return ha.g_2.a;
            }
            // Each navigate body passes a route name to b(...) together with a new instance whose
            // switch value picks a popUpTo body from cases 20 to 27.
            case 11: {
                d0_2 navOptionsBuilder = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder);
                // For example, case 11 pairs "router_scan" with instance 20, and case 12 pairs
                // "router_setup_simple" with instance 25.
                navOptionsBuilder.b("router_scan", new NavRouteConfig(20));
                return ha.g_2.a;
            }
            case 12: {
                d0_2 navOptionsBuilder2 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder2);
                navOptionsBuilder2.b("router_setup_simple", new NavRouteConfig(25));
                return ha.g_2.a;
            }
            case 13: {
                d0_2 navOptionsBuilder3 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder3);
                navOptionsBuilder3.b("router_scan", new NavRouteConfig(26));
                return ha.g_2.a;
            }
            case 14: {
                d0_2 navOptionsBuilder4 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder4);
                navOptionsBuilder4.b("router_scan", new NavRouteConfig(22));
                return ha.g_2.a;
            }
            case 15: {
                d0_2 navOptionsBuilder5 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder5);
                navOptionsBuilder5.b("router_scan", new NavRouteConfig(23));
                return ha.g_2.a;
            }
            case 16: {
                d0_2 navOptionsBuilder6 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder6);
                navOptionsBuilder6.b("router_setup_simple", new NavRouteConfig(27));
                return ha.g_2.a;
            }
            case 17: {
                h_2 navArgumentBuilder4 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder4);
                d_2 type4 = j0_2.j;
                o2_2 options4 = navArgumentBuilder4.a;
                options4.c = type4;
                options4.a = true;
                navArgumentBuilder4.a(null);
                return ha.g_2.a;
            }
            case 18: {
                d0_2 navOptionsBuilder7 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder7);
                navOptionsBuilder7.b("router_scan", new NavRouteConfig(21));
                return ha.g_2.a;
            }
            case 19: {
                d0_2 navOptionsBuilder8 = (d0_2)arg0;
                va.g_2.e("$this$navigate", navOptionsBuilder8);
                navOptionsBuilder8.b("router_unsupported", new NavRouteConfig(24));
                return ha.g_2.a;
            }
            // Cases 20 to 27 are identical and all set popUpTo's a flag to true, so which value a
            // navigate case passes only matters if one of them is later changed.
            case 20: {
                n0_2 popUpToBuilder = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder);
                popUpToBuilder.a = true;
                return ha.g_2.a;
            }
            case 21: {
                n0_2 popUpToBuilder2 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder2);
                popUpToBuilder2.a = true;
                return ha.g_2.a;
            }
            case 22: {
                n0_2 popUpToBuilder3 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder3);
                popUpToBuilder3.a = true;
                return ha.g_2.a;
            }
            case 23: {
                n0_2 popUpToBuilder4 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder4);
                popUpToBuilder4.a = true;
                return ha.g_2.a;
            }
            case 24: {
                n0_2 popUpToBuilder5 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder5);
                popUpToBuilder5.a = true;
                return ha.g_2.a;
            }
            case 25: {
                n0_2 popUpToBuilder6 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder6);
                popUpToBuilder6.a = true;
                return ha.g_2.a;
            }
            case 26: {
                n0_2 popUpToBuilder7 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder7);
                popUpToBuilder7.a = true;
                return ha.g_2.a;
            }
            case 27: {
                n0_2 popUpToBuilder8 = (n0_2)arg0;
                va.g_2.e("$this$popUpTo", popUpToBuilder8);
                popUpToBuilder8.a = true;
                return ha.g_2.a;
            }
            case 28: {
                h_2 navArgumentBuilder5 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder5);
                d_2 type5 = j0_2.j;
                o2_2 options5 = navArgumentBuilder5.a;
                options5.c = type5;
                options5.a = true;
                navArgumentBuilder5.a(null);
                return ha.g_2.a;
            }
            // Switch values 29 and above, and any negative value, land here and act like the
            // nullable cases: type j0_2.j, options.a true, and a default of null.
            default: {
                h_2 navArgumentBuilder6 = (h_2)arg0;
                va.g_2.e("$this$navArgument", navArgumentBuilder6);
                d_2 type6 = j0_2.j;
                o2_2 options6 = navArgumentBuilder6.a;
                options6.c = type6;
                options6.a = true;
                navArgumentBuilder6.a(null);
                return ha.g_2.a;
            }
        }
        // Only switch value 6 reaches this code, since every case except 6 returns from inside the
        // switch.
        h_2 navArgumentBuilder7 = (h_2)arg0;
        va.g_2.e("$this$navArgument", navArgumentBuilder7);
        d_2 boolType = j0_2.h;
        navArgumentBuilder7.a.c = boolType;
        navArgumentBuilder7.a(Boolean.FALSE);
        return ha.g_2.a;
    }

    /**
     * switch_field is fixed when the instance is built, so each instance always runs the same body
     * every time h is called.
     */
    public NavRouteConfig(int switch_field) {
        super();
        this.switch_field = switch_field;
    }
}
