package lambdas;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A navigation action of a screen; kind 3 goes back to the previous screen. */
public final class NavigatorAction implements Function0 {
    public final int kind;
    public final NavController navController;

    public NavigatorAction(int kind, NavController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
