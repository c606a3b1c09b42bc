package lambdas;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A screen's back action: it goes back to the previous screen. The kind only tells the callers apart (0 the
 * contacts picker's Go Back, 1 Keep App and 2 Cancel of disable protection, 3 the router setup and settings screens,
 * 5 the protection setup screens).
 */
public final class NavigatorAction implements Function0 {
    public final int kind;
    public final NavController navController;

    public NavigatorAction(int kind, NavController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // popBackStack returns false when nothing is left to pop. That result is ignored, so on
        // the start destination nothing happens.
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
