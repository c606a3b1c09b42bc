/*
 * Builds the route for the result of a router scan and navigates to it: actionId 0 opens the
 * simple router setup and any other value opens the unsupported-router screen. Both routes carry
 * who from the constructor and brand and url from the call, in the query layout that SetupNavGraph
 * registers for those screens. SetupRouteContent creates it as the scan's supported (0) and
 * unsupported (1) callbacks, remembered per navigator and who.
 */
package app.setup.navigation;

import android.net.Uri;

import com.gartevo.icalledtwice.router.RouterBrand;

import androidx.navigation.NavHostController;

import app.dispatch.NavRouteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Navigates from the router scan to the simple setup or the unsupported-router screen. */
public final class RouterNavAction implements Function2 {
    public final int actionId;

    public final NavHostController navigator;

    /**
     * Kept as given, possibly null, and percent-encoded into every route this builds.
     */
    public final String who;

    public RouterNavAction(NavHostController navHostController, String who, int actionId) {
        this.actionId = actionId;
        this.navigator = navHostController;
        this.who = who;
    }

    @Override
    public final Object invoke(Object brandArg, Object urlArg) {
        int action = this.actionId;
        RouterBrand routerBrand = (RouterBrand) brandArg;
        String url = (String) urlArg;
        switch (action) {
            case 0:
                // The supported path demands both arguments and throws on null, while the default
                // branch accepts them.
                Intrinsics.checkNotNullParameter(routerBrand, "brand");
                Intrinsics.checkNotNullParameter(url, "url");
                String who = this.who;
                StringBuilder route = new StringBuilder("router_setup_simple?who=");
                // The brand goes in as the enum constant's name without encoding, and the screen
                // reads it back with RouterBrand.valueOf; for who "x y" and url "a b" the route
                // ends ?who=x%20y&brand=TPLINK&url=a%20b.
                route.append(Uri.encode(who)).append("&brand=").append(routerBrand.name()).append("&url=");
                // who and url are encoded as query values; a null who becomes the text "null".
                route.append(Uri.encode(url));
                this.navigator.navigate(route.toString(), new NavRouteConfig(11));
                return Unit.INSTANCE;
            default:
                String brandName;
                // Missing values become empty strings, so the route still carries all three query
                // keys.
                if (routerBrand == null || (brandName = routerBrand.name()) == null) {
                    brandName = "";
                }
                if (url == null) {
                    url = "";
                }
                StringBuilder unsupportedRoute = new StringBuilder("router_unsupported?who=");
                unsupportedRoute.append(Uri.encode(this.who)).append("&brand=").append(brandName).append("&url=");
                unsupportedRoute.append(Uri.encode(url));
                // Uses its own NavRouteConfig, distinct from the supported branch's, as navigate's
                // options.
                this.navigator.navigate(unsupportedRoute.toString(), new NavRouteConfig(18));
                return Unit.INSTANCE;
        }
    }
}
