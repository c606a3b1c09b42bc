package components;

import a2.a0_2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Modifier;

import q0.h1_2;
import q0.p_2;
import q0.w_2;

import x1.z_2;

import z.t_2;

/**
 * Content lambda with three layouts selected by kind, each wrapping the caller's content.
 */
public final class SurfaceContent implements ua.f_2 {

    public final int kind;
    public final androidx.compose.runtime.internal.a_2 content;

    public SurfaceContent(androidx.compose.runtime.internal.a_2 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    // kind 0: padded box inside a surface, 1: box with padded column inside a card, else: text button content
    @Override
    public final Object d(Object receiver, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                z.h_2 scope = (z.h_2) receiver;
                p_2 composer = (p_2) composerArg;
                int changed = (Integer) changedArg;
                va.g_2.e("$this$ICTSurface", scope);
                // The changed flags skip the body when the parent reported no change and the call
                // is not forced.
                if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                    Modifier modifier = androidx.compose.foundation.layout.h_2.e(androidx.compose.foundation.layout.m_2.b, 16);
                    z_2 boxPolicy = BoxKt.e(c1.c_2.k, false);
                    int hashCode = Long.hashCode(composer.T);
                    h1_2 composition = composer.l();
                    Modifier modifier1 = androidx.compose.ui.b_2.c(modifier, composer);
                    z1.d_2.j_2.getClass();
                    ua.a_2 block = androidx.compose.ui.node.d_2.b;
                    composer.Y();
                    if (composer.S) {
                        composer.k(block);
                    } else {
                        composer.i0();
                    }
                    w_2.s(boxPolicy, composer, androidx.compose.ui.node.d_2.e);
                    w_2.s(composition, composer, androidx.compose.ui.node.d_2.d);
                    ua.e_2 setHash = androidx.compose.ui.node.d_2.f;
                    if (composer.S || !va.g_2.a(composer.K(), hashCode)) {
                        a0_2.x(hashCode, composer, hashCode, setHash);
                    }
                    w_2.s(modifier1, composer, androidx.compose.ui.node.d_2.c);
                    // No flags are given to the content, so it decides for itself whether to skip.
                    Integer contentFlags = 0;
                    this.content.g(composer, contentFlags);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return ha.g_2.a;
            }
            case 1: {
                z.h_2 scope = (z.h_2) receiver;
                p_2 composer = (p_2) composerArg;
                int changed = (Integer) changedArg;
                va.g_2.e("$this$Card", scope);
                if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                    c1.l_2 alignment = c1.l_2.a;
                    // Fills the width at fraction 1.0 before the modifier is chained with d.
                    Modifier modifier = androidx.compose.foundation.layout.m_2.c(alignment, 1.0F).d(alignment);
                    z_2 boxPolicy = BoxKt.e(c1.c_2.k, false);
                    int hashCode = Long.hashCode(composer.T);
                    h1_2 composition = composer.l();
                    Modifier modifier1 = androidx.compose.ui.b_2.c(modifier, composer);
                    z1.d_2.j_2.getClass();
                    ua.a_2 block = androidx.compose.ui.node.d_2.b;
                    composer.Y();
                    if (composer.S) {
                        composer.k(block);
                    } else {
                        composer.i0();
                    }
                    ua.e_2 setPolicy = androidx.compose.ui.node.d_2.e;
                    w_2.s(boxPolicy, composer, setPolicy);
                    ua.e_2 setDensity = androidx.compose.ui.node.d_2.d;
                    w_2.s(composition, composer, setDensity);
                    ua.e_2 setHash = androidx.compose.ui.node.d_2.f;
                    if (composer.S || !va.g_2.a(composer.K(), hashCode)) {
                        a0_2.x(hashCode, composer, hashCode, setHash);
                    }
                    ua.e_2 setModifier = androidx.compose.ui.node.d_2.c;
                    w_2.s(modifier1, composer, setModifier);
                    Modifier modifier2 = androidx.compose.foundation.layout.h_2.e(alignment, 16);
                    // The nested column reuses the setters that were cached for the box, and both
                    // nodes must be closed.
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, c1.c_2.w, composer, 0);
                    int hashCode1 = Long.hashCode(composer.T);
                    h1_2 composition1 = composer.l();
                    Modifier modifier3 = androidx.compose.ui.b_2.c(modifier2, composer);
                    composer.Y();
                    if (composer.S) {
                        composer.k(block);
                    } else {
                        composer.i0();
                    }
                    w_2.s(columnPolicy, composer, setPolicy);
                    w_2.s(composition1, composer, setDensity);
                    if (composer.S || !va.g_2.a(composer.K(), hashCode1)) {
                        a0_2.x(hashCode1, composer, hashCode1, setHash);
                    }
                    w_2.s(modifier3, composer, setModifier);
                    // The flag 6 marks the column scope argument as static for the content.
                    Integer contentFlags = 6;
                    this.content.d(z.h_2.a, composer, contentFlags);
                    // Two p(true) calls close the column first and then the box, in reverse order
                    // of opening.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return ha.g_2.a;
            }
            default: {
                t_2 scope = (t_2) receiver;
                p_2 composer = (p_2) composerArg;
                int changed = (Integer) changedArg;
                va.g_2.e("$this$TextButton", scope);
                if (composer.N(changed & 1, (changed & 0x11) != 16)) {
                    // The text-button case creates no layout node, so no p(true) call belongs
                    // here.
                    Integer contentFlags = 0;
                    this.content.g(composer, contentFlags);
                } else {
                    composer.Q();
                }
                return ha.g_2.a;
            }
        }
    }
}
