/*
 * Supplies the content of a Material Button: a centered row holding an optional icon, a spacer and
 * a bold text label. The kind value fixed at construction picks one of two branches. Kind 0 gives
 * the smaller variant and any other value the larger one; they differ only in padding, icon size
 * and text size. Each branch opens one reusable layout node and configures it through Updater
 * setters. It then emits its children inside a replace group and closes the node, or skips the
 * whole group when the composer allows it.
 */
package components;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import helpers.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

public final class ButtonLabelContent implements Function3 {

    /**
     * 0 selects the smaller variant, and every other value, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    /**
     * May be null, in which case neither the icon nor the spacer is emitted and the row holds only
     * the label.
     */
    public final ImageVector icon;
    public final String label;

    public ButtonLabelContent(ImageVector icon, String label, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.label = label;
    }

    // Row with an optional leading icon followed by the label; kind selects the size variant
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                // The cast requires an Integer, so a Long or other Number here throws a
                // ClassCastException.
                int changed = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                // With changed = 16, 16 & 0x11 is 16, so the first argument is false and the
                // composer may skip. With 17 or 0 the result differs from 16 and the body runs.
                // The second argument carries bit 0, the bit the restart wrappers OR in.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
                    // The vertical padding and the spacer after the icon share this value, so
                    // changing it moves both.
                    float spacing = 8;
                    Modifier.Companion baseModifier = Modifier.Companion;
                    // Applies 16 horizontal and 8 vertical padding; the default branch uses 10
                    // vertical.
                    Modifier modifier = PaddingKt.padding(baseModifier, 16, spacing);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 54);
                    // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high
                    // and low halves.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // Resolves any composed modifier elements against this composer before the
                    // node receives the modifier.
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    // When inserting, a new layout node is created; otherwise the existing one is
                    // reused, so the setters below always follow startReusableNode.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion, or when the remembered
                    // value differs from the freshly computed one. An unchanged key therefore
                    // causes no node update.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setHash);
                    }
                    Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    ImageVector iconValue = this.icon;
                    // Each branch opens a group under its own key. Switching between an icon and
                    // no icon therefore replaces that group's contents instead of matching them
                    // against the other branch's slots.
                    if (iconValue == null) {
                        composer.startReplaceGroup(1667258390);
                    } else {
                        composer.startReplaceGroup(1667258391);
                        // The icon has no content description and is sized 20 by 20. The spacer
                        // after it is as wide as the vertical padding.
                        IconKt.Icon(iconValue, null, SizeKt.size(baseModifier, 20), 0L, composer, 48, 8);
                        SpacerKt.Spacer(SizeKt.width(Modifier.Companion, spacing), composer);
                    }
                    // This closes the group opened by startReplaceGroup in either branch, so it must run in both
                    // paths.
                    composer.endReplaceGroup();
                    long textSize = TextUnitKt.getSp(16);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    // The label is drawn at 16 sp in bold, 2 sp smaller than in the default
                    // branch.
                    TextKt.Text(this.label, null, 0L, textSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131030);
                    // This ends the row node opened by startReusableNode, and an extra or missing call would
                    // unbalance the composer.
                    composer.endNode();
                } else {
                    // Skipping leaves the previously emitted row, icon and label as they were.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same structure as case 0 but larger: 10 vertical padding, a 24-unit icon, a fixed
            // 8-unit spacer and 18 sp text.
            default: {
                RowScope scope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                Intrinsics.checkNotNullParameter(scope, "$this$Button");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
                    Modifier.Companion baseModifier = Modifier.Companion;
                    Modifier modifier = PaddingKt.padding(baseModifier, 16, 10);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, verticalAlignment, composer, 54);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setHash);
                    }
                    Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    ImageVector iconValue = this.icon;
                    if (iconValue == null) {
                        // These group keys differ from case 0's, which keeps the two branches'
                        // groups apart.
                        composer.startReplaceGroup(-177816382);
                    } else {
                        composer.startReplaceGroup(-177816381);
                        IconKt.Icon(iconValue, null, SizeKt.size(baseModifier, 24), 0L, composer, 432, 8);
                        SpacerKt.Spacer(SizeKt.width(Modifier.Companion, 8), composer);
                    }
                    composer.endReplaceGroup();
                    long textSize = TextUnitKt.getSp(18);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    TextKt.Text(this.label, null, 0L, textSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
