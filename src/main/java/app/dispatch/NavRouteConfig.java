/*
 * Configures navigation through callbacks whose body is chosen by the final kind value. Each body
 * either describes a route argument on a NavArgumentBuilder, adds back-stack popping to a
 * NavOptionsBuilder, or marks a PopUpToBuilder inclusive. The navigate bodies build fresh
 * instances whose kind selects a popUpTo body, and they hand those instances to popUpTo. Instances
 * hold no mutable state. Every path returns Unit.INSTANCE because the builders are changed in
 * place, and the builder type that arg must have depends entirely on kind.
 */
package app.dispatch;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import androidx.navigation.PopUpToBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Several small lambda bodies merged into one class; kind picks the body to run.
public final class NavRouteConfig implements Function1 {
    /**
     * Selects the body that invoke runs. No range is enforced, so values 0, 1, negatives and
     * anything above 28 are all accepted and run the default body.
     */
    public final int kind;

    /**
     * Casts arg to the builder type that kind expects. That is NavArgumentBuilder for 0 to 10, 17,
     * 28 and every value outside 0 to 28, NavOptionsBuilder for 11 to 16, 18 and 19, and
     * PopUpToBuilder for 20 to 27. Passing another builder type fails with ClassCastException at
     * the cast. A null arg passes the cast and is then rejected by checkNotNullParameter.
     */
    @Override 
    public final Object invoke(Object arg) {
        // Every case returns from inside the switch except case 6, which breaks out to the
        // BoolType tail after the switch.
        switch(this.kind) {
            // This is the only navArgument body that sets a non-null default, "AUTH", alongside
            // nullable false.
            case 2: {
                // The cast can come before the null check because casting null never throws. The
                // check then reports the failure under the receiver name of the navArgument block.
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                // With nullable false and a default set, a navigation to this route that leaves
                // the argument out still receives "AUTH".
                navArgumentBuilder.setNullable(false);
                navArgumentBuilder.setDefaultValue("AUTH");
                return Unit.INSTANCE;
            }
            // Cases 3, 4, 5, 8, 9, 17 and 28 are identical: type NavType.StringType, nullable true, default
            // null.
            case 3: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                // nullable is set to true before the null default is passed, matching the cases
                // where the argument may be null.
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 4: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 5: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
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
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(false);
                return Unit.INSTANCE;
            }
            case 8: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 9: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 10: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(false);
                return Unit.INSTANCE;
            }
            // Each navigate body passes a route name to popUpTo(...) together with a new instance whose
            // switch value picks a popUpTo body from cases 20 to 27.
            case 11: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                // Example: kind 11 pops back to "router_scan" with instance 20, whose body sets
                // inclusive true. "router_scan" itself is therefore removed from the back stack as
                // well, not just the destinations above it.
                navOptionsBuilder.popUpTo("router_scan", new NavRouteConfig(20));
                return Unit.INSTANCE;
            }
            case 12: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                // Kinds 12 and 16 are the only navigate bodies that pop to "router_setup_simple",
                // and they pair with popUpTo bodies 25 and 27.
                navOptionsBuilder.popUpTo("router_setup_simple", new NavRouteConfig(25));
                return Unit.INSTANCE;
            }
            case 13: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                navOptionsBuilder.popUpTo("router_scan", new NavRouteConfig(26));
                return Unit.INSTANCE;
            }
            case 14: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                navOptionsBuilder.popUpTo("router_scan", new NavRouteConfig(22));
                return Unit.INSTANCE;
            }
            case 15: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                navOptionsBuilder.popUpTo("router_scan", new NavRouteConfig(23));
                return Unit.INSTANCE;
            }
            case 16: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                navOptionsBuilder.popUpTo("router_setup_simple", new NavRouteConfig(27));
                return Unit.INSTANCE;
            }
            case 17: {
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            case 18: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                navOptionsBuilder.popUpTo("router_scan", new NavRouteConfig(21));
                return Unit.INSTANCE;
            }
            case 19: {
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder)arg;
                Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navigate");
                // Kind 19 alone pops to "router_unsupported", using popUpTo body 24. Across the
                // navigate cases, each value from 20 to 27 is passed exactly once.
                navOptionsBuilder.popUpTo("router_unsupported", new NavRouteConfig(24));
                return Unit.INSTANCE;
            }
            // Cases 20 to 27 are identical and all set popUpTo's inclusive flag to true, so which value a
            // navigate case passes only matters if one of them is later changed.
            case 20: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                // Only inclusive is set, so every other PopUpToBuilder setting keeps whatever
                // value the builder already holds.
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 21: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 22: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 23: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 24: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 25: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 26: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 27: {
                PopUpToBuilder popUpToBuilder = (PopUpToBuilder)arg;
                Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
                popUpToBuilder.setInclusive(true);
                return Unit.INSTANCE;
            }
            case 28: {
                // Kind 28 is the highest explicit value and runs the same steps as the default
                // branch, so an instance built with 28 would behave the same if this case were
                // absent.
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
            // Switch values 29 and above, 0, 1 and any negative value land here and act like the
            // nullable cases: type NavType.StringType, nullable true, and a default of null.
            default: {
                // Because this branch raises no error for an unknown kind, an instance built with
                // a mistyped value still configures a nullable string argument.
                NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
                Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
                NavType type = NavType.StringType;
                navArgumentBuilder.setType(type);
                navArgumentBuilder.setNullable(true);
                navArgumentBuilder.setDefaultValue(null);
                return Unit.INSTANCE;
            }
        }
        // The argument is cast and null-checked here, after the switch, in the same order the
        // other argument bodies use.
        NavArgumentBuilder navArgumentBuilder = (NavArgumentBuilder)arg;
        Intrinsics.checkNotNullParameter(navArgumentBuilder, "$this$navArgument");
        NavType boolType = NavType.BoolType;
        navArgumentBuilder.setType(boolType);
        // setNullable is never called on this path, so nullability stays at the builder's own
        // setting. The Boolean.FALSE default matches the BoolType set above, so a route that omits
        // this flag reads it as false.
        navArgumentBuilder.setDefaultValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /**
     * kind is fixed when the instance is built, so each instance always runs the same body
     * every time invoke is called.
     */
    public NavRouteConfig(int kind) {
        super();
        // kind is stored as given with no validation, and invoke reads it on every call to pick
        // the body.
        this.kind = kind;
    }
}
