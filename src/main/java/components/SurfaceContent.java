/*
 * Provides three content bodies selected by the kind fixed at construction, each wrapping the same
 * captured ComposableLambda. Kind 0 emits a full-size box padded by 16 around the content. Kind 1
 * emits a full-width box holding a column padded by 16. Any other kind calls the content directly,
 * with no layout node of its own. The node-building branches set measure policy, composition
 * locals, key hash and modifier through Updater, run the content, then close every node they
 * opened; all branches skip to the group end when the composer allows.
 */
package components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import helpers.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

public final class SurfaceContent implements Function3 {

    /**
     * 0 and 1 pick the box and card layouts, and every other value takes the text-button branch.
     */
    public final int kind;
    /**
     * Called with only the composer and flags in kind 0 and the default branch, but with
     * ColumnScopeInstance as receiver in kind 1. The lambda must match the shape its kind calls.
     */
    public final ComposableLambda content;

    public SurfaceContent(ComposableLambda content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    // kind 0: padded box inside a surface, 1: box with padded column inside a card, else: text button content
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                ColumnScope scope = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Throws a NullPointerException when the receiver scope is null, before any group
                // work starts.
                Intrinsics.checkNotNullParameter(scope, "$this$ICTSurface");
                // For changed = 16, 16 & 0x11 is 16 and the composer may skip. For changed = 6, 6
                // & 0x11 is 0, so the body runs.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // fillMaxSize(1f) takes all the space offered, and then 16 padding on every
                    // side is inset from it.
                    Modifier modifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1f), 16);
                    // Uses top-start alignment without propagating min constraints. The returned
                    // policy may be a cached instance rather than a new one.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(boxPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(boxLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                        ComposeHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setHash);
                    }
                    Updater.set(boxModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // Flags of 0 are passed to the content whatever changed held.
                    Integer contentFlags = 0;
                    this.content.invoke(composer, contentFlags);
                    // Kind 0 opens exactly one node, so this single endNode balances it.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ColumnScope scope = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(scope, "$this$Card");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier.Companion baseModifier = Modifier.Companion;
                    // Fills the width at fraction 1.0 before the modifier is chained with baseModifier.
                    Modifier modifier = SizeKt.fillMaxWidth(baseModifier, 1.0F).then(baseModifier);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The setters are fetched once into locals because the nested column node
                    // reuses them below.
                    Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(boxPolicy, composer, setPolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(boxLocals, composer, setLocals);
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                        ComposeHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(boxModifier, composer, setModifier);
                    // The padding sits on the inner column, so the box fills the width while the
                    // content is inset by 16.
                    Modifier columnPadding = PaddingKt.padding(baseModifier, 16);
                    // Top arrangement and start alignment stack the children downward from the
                    // column's start edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, columnPadding);
                    // A second node is opened inside the first, reusing the box's nodeFactory.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setPolicy);
                    Updater.set(columnLocals, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                        ComposeHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setHash);
                    }
                    Updater.set(columnModifier, composer, setModifier);
                    // Flags 6 accompany the column scope receiver when the content runs.
                    Integer contentFlags = 6;
                    this.content.invoke(ColumnScopeInstance.INSTANCE, composer, contentFlags);
                    // Two endNode calls close the column first and then the box, in reverse order
                    // of opening.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
                // The content runs directly inside the receiving row with flags 0.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The text-button case creates no layout node, so no endNode call belongs
                    // here.
                    Integer contentFlags = 0;
                    this.content.invoke(composer, contentFlags);
                } else {
                    // Skipping leaves whatever the content emitted last time in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
