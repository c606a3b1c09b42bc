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
    public final int actionId;

    public NavigationLambda(int i) {
        this.actionId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.actionId) {
            case 0:
                NavArgumentBuilder argumentBuilder = (NavArgumentBuilder) obj;
                Intrinsics.checkNotNullParameter(argumentBuilder, "$this$navArgument");
                NavType NAV_TYPE = NavType.BoolType;
                // Sets the argument's nav type and default false, used for fromSetup.
                argumentBuilder.setType(NAV_TYPE);
                argumentBuilder.setDefaultValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                NavOptionsBuilder options2 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(options2, "$this$navigate");
                options2.popUpTo(0, new NavigationLambda(3));
                return Unit.INSTANCE;
            case 3:
                PopUpToBuilder popUpTo3 = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(popUpTo3, "$this$popUpTo");
                // true makes popUpTo also remove the target entry itself.
                popUpTo3.setInclusive(true);
                return Unit.INSTANCE;
            case 4:
                ((NavOptionsBuilder) obj).popUpTo(0, new NavigationLambda(5));
                return Unit.INSTANCE;
            case 5:
                ((PopUpToBuilder) obj).setInclusive(true);
                return Unit.INSTANCE;
            case 6:
                ((NavOptionsBuilder) obj).setLaunchSingleTop(true);
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 9:
                ((NavOptionsBuilder) obj).popUpTo("parent_setup", new NavigationLambda(10));
                return Unit.INSTANCE;
            case 10:
                ((PopUpToBuilder) obj).setInclusive(true);
                return Unit.INSTANCE;
            case 11:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "text");
                // The selection is placed at the end of the text, e.g. "abc" gives a cursor at 3.
                return new TextFieldValue(text, TextRangeKt.TextRange(text.length(), text.length()));
            case 12:
                NavOptionsBuilder options12 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(options12, "$this$navigate");
                options12.popUpTo("password_auth", new NavigationLambda(20));
                return Unit.INSTANCE;
            case 13:
                NavOptionsBuilder options13 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(options13, "$this$navigate");
                options13.popUpTo("password_auth", new NavigationLambda(21));
                return Unit.INSTANCE;
            case 14:
                NavOptionsBuilder options14 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(options14, "$this$navigate");
                options14.popUpTo("lockdown_monitor", new NavigationLambda(19));
                return Unit.INSTANCE;
            case 15:
                NavOptionsBuilder options15 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(options15, "$this$navigate");
                options15.popUpTo("password_auth", new NavigationLambda(18));
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 17:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 18:
                PopUpToBuilder popUpTo18 = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(popUpTo18, "$this$popUpTo");
                popUpTo18.setInclusive(true);
                return Unit.INSTANCE;
            case 19:
                PopUpToBuilder popUpTo19 = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(popUpTo19, "$this$popUpTo");
                // false keeps the existing lockdown_monitor entry while removing those above it.
                popUpTo19.setInclusive(false);
                return Unit.INSTANCE;
            case 20:
                PopUpToBuilder popUpTo20 = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(popUpTo20, "$this$popUpTo");
                popUpTo20.setInclusive(true);
                return Unit.INSTANCE;
            case 21:
                PopUpToBuilder popUpTo21 = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(popUpTo21, "$this$popUpTo");
                popUpTo21.setInclusive(true);
                return Unit.INSTANCE;
            case 22:
                ((NavOptionsBuilder) obj).popUpTo("password_auth", new NavigationLambda(23));
                return Unit.INSTANCE;
            case 23:
                ((PopUpToBuilder) obj).setInclusive(true);
                return Unit.INSTANCE;
            case 24:
                // Returns true exactly when the value is null.
                return Boolean.valueOf(obj == null);
            case 25:
                String str = (String) obj;
                // Null or blank values give "[empty]"; values of 8 characters or fewer become just
                // "***".
                if (str != null && !StringsKt.isBlank(str)) {
                    // Longer values keep four characters from each end, e.g. 12 characters give
                    // first 4 + "***" + last 4.
                    return str.length() > 8 ? StringsKt.take(str, 4) + "***" + StringsKt.takeLast(str, 4) : "***";
                }
                return "[empty]";
            case 26:
                String str2 = (String) obj;
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    return str2.length() > 8 ? StringsKt.take(str2, 4) + "***" + StringsKt.takeLast(str2, 4) : "***";
                }
                return "[empty]";
            case 27:
                String str3 = (String) obj;
                if (str3 != null && !StringsKt.isBlank(str3)) {
                    return str3.length() > 8 ? StringsKt.take(str3, 4) + "***" + StringsKt.takeLast(str3, 4) : "***";
                }
                return "[empty]";
            case 28:
                String str4 = (String) obj;
                if (str4 != null && !StringsKt.isBlank(str4)) {
                    return str4.length() > 8 ? StringsKt.take(str4, 4) + "***" + StringsKt.takeLast(str4, 4) : "***";
                }
                return "[empty]";
            default:
                String str5 = (String) obj;
                if (str5 != null && !StringsKt.isBlank(str5)) {
                    return str5.length() > 8 ? StringsKt.take(str5, 4) + "***" + StringsKt.takeLast(str5, 4) : "***";
                }
                return "[empty]";
        }
    }
}
