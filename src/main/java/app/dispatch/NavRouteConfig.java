package app.dispatch;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import androidx.navigation.PopUpToBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Several small lambda bodies merged into one class; switch_field picks the body to run.
public final class NavRouteConfig implements Function1 {
    public final int switch_field;

    @Override 
    public final Object invoke(Object arg0) {
        switch(this.switch_field) {
            // This is the only navArgument body that sets a non-null default, "AUTH", alongside
            // nullable false.
            case 2: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(false);
                navArgumentBuilder.setDefaultValue("AUTH");
                return Unit.INSTANCE;
            }
            // Cases 3, 4, 5, 8, 9, 17 and 28 are identical: type NavType.StringType, nullable true, default
            // null.
            case 3: {
                NavArgumentBuilder navArgumentBuilder8 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder8, "$this$navArgument");
                NavType type8 = NavType.StringType;
                navArgumentBuilder8.setType(type8);
                // nullable is set to true before the null default is passed, matching the cases
                // where the argument may be null.
                navArgumentBuilder8.setNullable(true);
                navArgumentBuilder8.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                NavArgumentBuilder navArgumentBuilder9 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder9, "$this$navArgument");
                NavType type9 = NavType.StringType;
                navArgumentBuilder9.setType(type9);
                navArgumentBuilder9.setNullable(true);
                navArgumentBuilder9.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                NavArgumentBuilder navArgumentBuilder10 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder10, "$this$navArgument");
                NavType type10 = NavType.StringType;
                navArgumentBuilder10.setType(type10);
                navArgumentBuilder10.setNullable(true);
                navArgumentBuilder10.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                // Switch value 6 leaves the switch and runs the shared tail below, which gives the
                // argument the type NavType.BoolType and a default of Boolean.FALSE.
                break;
            }
            // Cases 7 and 10 set nullable to false and never call setDefaultValue(...), so their argument gets
            // no default value at all.
            case 7: {
                NavArgumentBuilder navArgumentBuilder2 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder2, "$this$navArgument");
                NavType type2 = NavType.StringType;
                navArgumentBuilder2.setType(type2);
                navArgumentBuilder2.setNullable(false);
                return Unit.INSTANCE;
            }
            case 8: {
                NavArgumentBuilder navArgumentBuilder11 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder11, "$this$navArgument");
                NavType type11 = NavType.StringType;
                navArgumentBuilder11.setType(type11);
                navArgumentBuilder11.setNullable(true);
                navArgumentBuilder11.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 9: {
                NavArgumentBuilder navArgumentBuilder12 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder12, "$this$navArgument");
                NavType type12 = NavType.StringType;
                navArgumentBuilder12.setType(type12);
                navArgumentBuilder12.setNullable(true);
                navArgumentBuilder12.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 10: {
                NavArgumentBuilder navArgumentBuilder3 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder3, "$this$navArgument");
                NavType type3 = NavType.StringType;
                navArgumentBuilder3.setType(type3);
                navArgumentBuilder3.setNullable(false);
                return Unit.INSTANCE;
            }
            // Each navigate body passes a route name to popUpTo(...) together with a new instance whose
            // switch value picks a popUpTo body from cases 20 to 27.
            case 11: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                // For example, case 11 pairs "router_scan" with instance 20, and case 12 pairs
                // "router_setup_simple" with instance 25.
                navOptionsBuilder.popUpTo("router_scan", new NavRouteConfig(20));
                return Unit.INSTANCE;
            }
            case 12: {
                NavOptionsBuilder navOptionsBuilder2 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder2, "$this$navigate");
                navOptionsBuilder2.popUpTo("router_setup_simple", new NavRouteConfig(25));
                return Unit.INSTANCE;
            }
            case 13: {
                NavOptionsBuilder navOptionsBuilder3 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder3, "$this$navigate");
                navOptionsBuilder3.popUpTo("router_scan", new NavRouteConfig(26));
                return Unit.INSTANCE;
            }
            case 14: {
                NavOptionsBuilder navOptionsBuilder4 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder4, "$this$navigate");
                navOptionsBuilder4.popUpTo("router_scan", new NavRouteConfig(22));
                return Unit.INSTANCE;
            }
            case 15: {
                NavOptionsBuilder navOptionsBuilder5 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder5, "$this$navigate");
                navOptionsBuilder5.popUpTo("router_scan", new NavRouteConfig(23));
                return Unit.INSTANCE;
            }
            case 16: {
                NavOptionsBuilder navOptionsBuilder6 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder6, "$this$navigate");
                navOptionsBuilder6.popUpTo("router_setup_simple", new NavRouteConfig(27));
                return Unit.INSTANCE;
            }
            case 17: {
                NavArgumentBuilder navArgumentBuilder4 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder4, "$this$navArgument");
                NavType type4 = NavType.StringType;
                navArgumentBuilder4.setType(type4);
                navArgumentBuilder4.setNullable(true);
                navArgumentBuilder4.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 18: {
                NavOptionsBuilder navOptionsBuilder7 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder7, "$this$navigate");
                navOptionsBuilder7.popUpTo("router_scan", new NavRouteConfig(21));
                return Unit.INSTANCE;
            }
            case 19: {
                NavOptionsBuilder navOptionsBuilder8 = (NavOptionsBuilder)arg0;
                Intrinsics.checkNotNullParameter(navOptionsBuilder8, "$this$navigate");
                navOptionsBuilder8.popUpTo("router_unsupported", new NavRouteConfig(24));
                return Unit.INSTANCE;
            }
            // Cases 20 to 27 are identical and all set popUpTo's inclusive flag to true, so which value a
            // navigate case passes only matters if one of them is later changed.
            case 20: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 21: {
                PopUpToBuilder popUpToBuilder2 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder2, "$this$popUpTo");
                popUpToBuilder2.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 22: {
                PopUpToBuilder popUpToBuilder3 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder3, "$this$popUpTo");
                popUpToBuilder3.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 23: {
                PopUpToBuilder popUpToBuilder4 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder4, "$this$popUpTo");
                popUpToBuilder4.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 24: {
                PopUpToBuilder popUpToBuilder5 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder5, "$this$popUpTo");
                popUpToBuilder5.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 25: {
                PopUpToBuilder popUpToBuilder6 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder6, "$this$popUpTo");
                popUpToBuilder6.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 26: {
                PopUpToBuilder popUpToBuilder7 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder7, "$this$popUpTo");
                popUpToBuilder7.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 27: {
                PopUpToBuilder popUpToBuilder8 = (PopUpToBuilder)arg0;
                Intrinsics.checkNotNullParameter(popUpToBuilder8, "$this$popUpTo");
                popUpToBuilder8.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 28: {
                NavArgumentBuilder navArgumentBuilder5 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder5, "$this$navArgument");
                NavType type5 = NavType.StringType;
                navArgumentBuilder5.setType(type5);
                navArgumentBuilder5.setNullable(true);
                navArgumentBuilder5.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            // Switch values 29 and above, 0, 1 and any negative value land here and act like the
            // nullable cases: type NavType.StringType, nullable true, and a default of null.
            default: {
                NavArgumentBuilder navArgumentBuilder6 = (NavArgumentBuilder)arg0;
                Intrinsics.checkNotNullParameter(navArgumentBuilder6, "$this$navArgument");
                NavType type6 = NavType.StringType;
                navArgumentBuilder6.setType(type6);
                navArgumentBuilder6.setNullable(true);
                navArgumentBuilder6.setDefaultValue(null);
                return Unit.INSTANCE;
            }
        }
        // Only switch value 6 reaches this code, since every case except 6 returns from inside the
        // switch.
        NavArgumentBuilder navArgumentBuilder7 = (NavArgumentBuilder)arg0;
        Intrinsics.checkNotNullParameter(navArgumentBuilder7, "$this$navArgument");
        NavType boolType = NavType.BoolType;
        navArgumentBuilder7.setType(boolType);
        navArgumentBuilder7.setDefaultValue(Boolean.FALSE);
        return Unit.INSTANCE;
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
