/*
 * Packs many one-argument callbacks into one class, and the actionId given at construction picks
 * what invoke does with its argument. The branches fall into four groups: navArgument and navigate
 * option builders, popUpTo builders that set the inclusive flag, string callbacks that only check
 * their argument, and text helpers that build a TextFieldValue or mask a value. Several option
 * branches create another NavigationLambda for their popUpTo block, so ids come in pairs such as 2
 * with 3, 9 with 10 and 22 with 23. The caller must pass the argument type its branch casts to, or
 * invoke throws ClassCastException.
 */
package app.setup.navigation;

import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Small navigation, argument and text lambdas, selected by {@code actionId}. */
public final class NavigationLambda implements Function1 {
    /**
     * Must match the argument type the caller passes; ids with no case of their own, including 1
     * and anything above 28, run the masking default.
     */
    public final int actionId;

    public NavigationLambda(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.actionId) {
            case 0:
                // Used for the fromSetup argument of the lockdown monitor route: a boolean that
                // reads as false when the route omits it, as in a plain lockdown_monitor.
                NavArgumentBuilder argumentBuilder = (NavArgumentBuilder) arg;
                Intrinsics.checkNotNullParameter(argumentBuilder, "$this$navArgument");
                NavType boolType = NavType.BoolType;
                argumentBuilder.setType(boolType);
                argumentBuilder.setDefaultValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                NavOptionsBuilder options2 = (NavOptionsBuilder) arg;
                Intrinsics.checkNotNullParameter(options2, "$this$navigate");
                // Pops to the destination whose id is 0, with case 3 making the pop inclusive.
                options2.popUpTo(0, new NavigationLambda(3));
                return Unit.INSTANCE;
            case 3:
                PopUpToBuilder popUpTo3 = (PopUpToBuilder) arg;
                Intrinsics.checkNotNullParameter(popUpTo3, "$this$popUpTo");
                popUpTo3.setInclusive(true);
                return Unit.INSTANCE;
            case 4:
                ((NavOptionsBuilder) arg).popUpTo(0, new NavigationLambda(5));
                return Unit.INSTANCE;
            case 5:
                ((PopUpToBuilder) arg).setInclusive(true);
                return Unit.INSTANCE;
            case 6:
                ((NavOptionsBuilder) arg).setLaunchSingleTop(true);
                return Unit.INSTANCE;
            case 7:
                // Cases 7, 8, 16 and 17 throw on a null string and otherwise ignore it, so they
                // act as no-op text callbacks.
                Intrinsics.checkNotNullParameter((String) arg, "it");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((String) arg, "it");
                return Unit.INSTANCE;
            case 9:
                ((NavOptionsBuilder) arg).popUpTo("parent_setup", new NavigationLambda(10));
                return Unit.INSTANCE;
            case 10:
                ((PopUpToBuilder) arg).setInclusive(true);
                return Unit.INSTANCE;
            case 11:
                // Builds a field value with a collapsed selection after the last character, so the
                // cursor sits at the end: "abc" gives TextRange(3, 3).
                String text = (String) arg;
                Intrinsics.checkNotNullParameter(text, "text");
                return new TextFieldValue(text, TextRangeKt.TextRange(text.length(), text.length()));
            case 12:
                NavOptionsBuilder options12 = (NavOptionsBuilder) arg;
                Intrinsics.checkNotNullParameter(options12, "$this$navigate");
                // Cases 12, 13 and 15 clear password_auth off the stack inclusively through 20, 21
                // and 18; case 14 instead pops to lockdown_monitor but keeps it, since 19 sets
                // inclusive to false.
                options12.popUpTo("password_auth", new NavigationLambda(20));
                return Unit.INSTANCE;
            case 13:
                NavOptionsBuilder options13 = (NavOptionsBuilder) arg;
                Intrinsics.checkNotNullParameter(options13, "$this$navigate");
                options13.popUpTo("password_auth", new NavigationLambda(21));
                return Unit.INSTANCE;
            case 14:
                NavOptionsBuilder options14 = (NavOptionsBuilder) arg;
                Intrinsics.checkNotNullParameter(options14, "$this$navigate");
                options14.popUpTo("lockdown_monitor", new NavigationLambda(19));
                return Unit.INSTANCE;
            case 15:
                NavOptionsBuilder options15 = (NavOptionsBuilder) arg;
                Intrinsics.checkNotNullParameter(options15, "$this$navigate");
                options15.popUpTo("password_auth", new NavigationLambda(18));
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((String) arg, "it");
                return Unit.INSTANCE;
            case 17:
                Intrinsics.checkNotNullParameter((String) arg, "it");
                return Unit.INSTANCE;
            case 18:
                PopUpToBuilder popUpTo18 = (PopUpToBuilder) arg;
                Intrinsics.checkNotNullParameter(popUpTo18, "$this$popUpTo");
                popUpTo18.setInclusive(true);
                return Unit.INSTANCE;
            case 19:
                PopUpToBuilder popUpTo19 = (PopUpToBuilder) arg;
                Intrinsics.checkNotNullParameter(popUpTo19, "$this$popUpTo");
                popUpTo19.setInclusive(false);
                return Unit.INSTANCE;
            case 20:
                PopUpToBuilder popUpTo20 = (PopUpToBuilder) arg;
                Intrinsics.checkNotNullParameter(popUpTo20, "$this$popUpTo");
                popUpTo20.setInclusive(true);
                return Unit.INSTANCE;
            case 21:
                PopUpToBuilder popUpTo21 = (PopUpToBuilder) arg;
                Intrinsics.checkNotNullParameter(popUpTo21, "$this$popUpTo");
                popUpTo21.setInclusive(true);
                return Unit.INSTANCE;
            case 22:
                ((NavOptionsBuilder) arg).popUpTo("password_auth", new NavigationLambda(23));
                return Unit.INSTANCE;
            case 23:
                ((PopUpToBuilder) arg).setInclusive(true);
                return Unit.INSTANCE;
            case 24:
                // Acts as a null predicate: it returns true only for a null argument.
                return Boolean.valueOf(arg == null);
            case 25:
                // Cases 25 to 28 and the default mask a value for display. Null or blank gives
                // [empty], up to eight characters gives ***, and a longer value keeps its first
                // and last four, so "abcdefghij" becomes "abcd***ghij" while "12345678" becomes
                // "***".
                String value25 = (String) arg;
                if (value25 != null && !StringsKt.isBlank(value25)) {
                    // Length is taken from the raw string after the blank test, so surrounding
                    // spaces count toward the eight-character threshold and can appear in the kept
                    // ends.
                    return value25.length() > 8 ? StringsKt.take(value25, 4) + "***" + StringsKt.takeLast(value25, 4) : "***";
                }
                return "[empty]";
            case 26:
                String value26 = (String) arg;
                if (value26 != null && !StringsKt.isBlank(value26)) {
                    return value26.length() > 8 ? StringsKt.take(value26, 4) + "***" + StringsKt.takeLast(value26, 4) : "***";
                }
                return "[empty]";
            case 27:
                String value27 = (String) arg;
                if (value27 != null && !StringsKt.isBlank(value27)) {
                    return value27.length() > 8 ? StringsKt.take(value27, 4) + "***" + StringsKt.takeLast(value27, 4) : "***";
                }
                return "[empty]";
            case 28:
                String value28 = (String) arg;
                if (value28 != null && !StringsKt.isBlank(value28)) {
                    return value28.length() > 8 ? StringsKt.take(value28, 4) + "***" + StringsKt.takeLast(value28, 4) : "***";
                }
                return "[empty]";
            default:
                String value = (String) arg;
                if (value != null && !StringsKt.isBlank(value)) {
                    return value.length() > 8 ? StringsKt.take(value, 4) + "***" + StringsKt.takeLast(value, 4) : "***";
                }
                return "[empty]";
        }
    }
}
