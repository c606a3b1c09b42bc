package app.setup.navigation;

import com.gartevo.icalledtwice.router.RouterBrand;

import lambdas.NavBuilderLambda;

import navigation.z_2;

import va.g_2;

/** Navigates from the router scan to the simple setup or the unsupported-router screen. */
public final class RouterNavAction implements ua.e_2 {
    public final int actionId;

    public final z_2 navigator;

    public final String who;

    public RouterNavAction(z_2 navHostController, String str, int i) {
        this.actionId = i;
        this.navigator = navHostController;
        this.who = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int i = this.actionId;
        RouterBrand routerBrand = (RouterBrand) obj;
        String str = (String) obj2;
        switch (i) {
            case 0:
                // Action 0 requires a non-null brand and url; the other action accepts either as
                // null.
                g_2.e("brand", routerBrand);
                g_2.e("url", str);
                String str2 = this.who;
                StringBuilder sb = new StringBuilder("router_setup_simple?who=");
                sb.append(str2).append("&brand=").append(routerBrand.name()).append("&url=");
                // who and url are appended as given, with no encoding, so a null who becomes the
                // text "null".
                sb.append(str);
                this.navigator.a(sb.toString(), new NavBuilderLambda(11));
                return ha.g_2.a;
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
                sb2.append(this.who).append("&brand=").append(str3).append("&url=");
                sb2.append(str);
                this.navigator.a(sb2.toString(), new NavBuilderLambda(18));
                return ha.g_2.a;
        }
    }
}
