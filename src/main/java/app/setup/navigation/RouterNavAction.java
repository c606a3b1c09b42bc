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

    public final String who;

    public RouterNavAction(NavHostController navHostController, String str, int i) {
        this.actionId = i;
        this.navigator = navHostController;
        this.who = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.actionId;
        RouterBrand routerBrand = (RouterBrand) obj;
        String str = (String) obj2;
        switch (i) {
            case 0:
                // Action 0 requires a non-null brand and url; the other action accepts either as
                // null.
                Intrinsics.checkNotNullParameter(routerBrand, "brand");
                Intrinsics.checkNotNullParameter(str, "url");
                String str2 = this.who;
                StringBuilder sb = new StringBuilder("router_setup_simple?who=");
                sb.append(Uri.encode(str2)).append("&brand=").append(routerBrand.name()).append("&url=");
                // who and url are encoded as query values; a null who becomes the text "null".
                sb.append(Uri.encode(str));
                this.navigator.navigate(sb.toString(), new NavRouteConfig(11));
                return Unit.INSTANCE;
            default:
                String str3;
                // A null brand or url becomes an empty query value.
                if (routerBrand == null || (str3 = routerBrand.name()) == null) {
                    str3 = "";
                }
                if (str == null) {
                    str = "";
                }
                StringBuilder sb2 = new StringBuilder("router_unsupported?who=");
                sb2.append(Uri.encode(this.who)).append("&brand=").append(str3).append("&url=");
                sb2.append(Uri.encode(str));
                this.navigator.navigate(sb2.toString(), new NavRouteConfig(18));
                return Unit.INSTANCE;
        }
    }
}
