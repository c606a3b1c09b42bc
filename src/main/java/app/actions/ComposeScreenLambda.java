package app.actions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import collections.CollectionsKt;
import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;
import core.Unit;
import font.FontWeight;
import functions.Function0;
import functions.Function2;
import functions.Function3;
import graphics.ColorKt;
import internal.Intrinsics;
import layout.ColumnScope;
import layout.RowScope;
import layout.SpacerKt;
import lazy.LazyItemScope;
import material.ColorTokens;
import material.Typography;
import node.ComposeUiNode;
import resources.ResourcesKt;
import runtime.ComposeFunctions;
import runtime.Composer;
import runtime.CompositionLocal;
import runtime.CompositionLocalMap;
import style.TextAlign;
import text.TextStyle;
import theme.ColorScheme;
import theme.Spacing;
import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierCompanion;
import unit.TextUnitKt;
import util.ComposeGroup;

/**
 * One composable lambda shared by several screens. The variant chosen at construction picks which
 * body is drawn. The receiver type changes by variant: RowScope for button content, ColumnScope
 * for card content, and LazyItemScope for a list item.
 */
public final class ComposeScreenLambda implements Function3 {

    /* Selects which composable body this instance renders. */
    public final int variant;

    public ComposeScreenLambda(int i) {
        this.variant = i;
    }

    /**
     * obj is the receiver scope, obj2 the Composer, and obj3 the boxed changed-flags int. A
     * receiver of the wrong type for the variant fails at the cast. A null receiver fails at the
     * not-null check.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The changed flags decide below whether this body runs or is skipped.
        int changed = ((Integer) obj3).intValue();
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj2;
        switch (this.variant) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Intrinsics.checkNotNullParameter("$this$TextButton", rowScope);
                // Bit 0 of changed tells the composer whether this call must run. The pair of bits
                // masked by 0x11 equal to 16 means the inputs are unchanged, so the body may be
                // skipped.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextKt.b(ResourcesKt.stringResource(R.string.ok, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    // When skipping, the composer has to move past this group's recorded slots.
                    // Otherwise later groups would read slots that belong to this one.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ColumnScope columnScope = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    float spaceLarge = Spacing.spaceLarge;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // Card content is padded by spaceLarge on all sides. The other card variants
                    // use spaceMedium instead.
                    Modifier paddedModifier = PaddingKt.e(modifierCompanion, spaceLarge);
                    ColumnMeasurePolicy measurePolicy = ColumnKt.a(Arrangement.c, Alignments.Start, composer, 0);
                    // The compound key hash is a long, folded here to an int so it can be compared
                    // against the remembered Integer.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope = composer.getCurrentCompositionLocalScope();
                    // The modifier is materialized against the current composer before it is
                    // stored on the node, so composed modifiers resolve in this composition.
                    Modifier materializedModifier = ComposedModifierKt.c(paddedModifier, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = androidx.compose.ui.node.d_2.b;
                    // Starts the layout node for the card's Column. Every branch that opens a node
                    // here must close it with endGroup(true) before returning, or the slot table
                    // stays unbalanced.
                    composer.startReusableNode();
                    // A fresh node is built only while inserting. On recomposition the existing
                    // node is reused, so the setters below update it in place.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier are applied in
                    // this order on every pass. The set calls are expected to write only values
                    // that changed.
                    ComposeFunctions.set(measurePolicy, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
                    // Store the compound key hash on a new node or when it changed.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                        ComposeGroup.updateKey(hashCode, composer, hashCode, setCompositeKeyHash);
                    }
                    ComposeFunctions.set(materializedModifier, composer, androidx.compose.ui.node.d_2.c);
                    FontWeight fontWeight = FontWeight.REGULAR;
                    long listHeaderColor = ColorScheme.listHeaderColor;
                    // The small bottom padding separates the header from the bullet list that
                    // follows.
                    TextKt.b("This will:", PaddingKt.h(modifierCompanion, 0.0f, 0.0f, 0.0f, Spacing.spaceSmall, 7), listHeaderColor, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197046, 0, 131032);
                    // The four bullets are fixed text. An empty list would leave only the header
                    // line inside the card.
                    Iterable iterable = CollectionsKt.listOf(new String[]{"• Disable device administrator protection", "• Stop call monitoring service", "• Clear all stored emergency contacts", "• Allow app uninstallation"});
                    // The bullet loop runs inside its own replaceable group with a fixed key. The
                    // fixed key lets the list's slots be matched again on recomposition. This
                    // group is closed by endGroup(false) before the Column node is closed.
                    composer.startReplaceableGroup(-1191558070);
                    for (String str : (Iterable<String>) iterable) {
                        long listItemColor = ColorScheme.listItemColor;
                        TextKt.b(str, PaddingKt.g(modifierCompanion, 0.0f, 2, 1), listItemColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 432, 0, 131064);
                    }
                    // Closes the replaceable group opened for the bullet loop. This must happen
                    // before the node group below is closed, to keep the nesting intact.
                    composer.endGroup(false);
                    // Closes the Column node opened by startReusableNode.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                ColumnScope columnScope2 = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope2);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    float spaceMedium = Spacing.spaceMedium;
                    ModifierCompanion modifierCompanion2 = ModifierCompanion.INSTANCE;
                    Modifier paddedModifier2 = PaddingKt.e(modifierCompanion2, spaceMedium);
                    ColumnMeasurePolicy measurePolicy2 = ColumnKt.a(Arrangement.c, Alignments.Start, composer, 0);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope2 = composer.getCurrentCompositionLocalScope();
                    Modifier materializedModifier2 = ComposedModifierKt.c(paddedModifier2, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor2 = androidx.compose.ui.node.d_2.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor2);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.set(measurePolicy2, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope2, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash2 = androidx.compose.ui.node.d_2.f;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode2))) {
                        ComposeGroup.updateKey(hashCode2, composer, hashCode2, setCompositeKeyHash2);
                    }
                    ComposeFunctions.set(materializedModifier2, composer, androidx.compose.ui.node.d_2.c);
                    String title = ResourcesKt.stringResource(R.string.disclaimer_how_it_works_title, composer);
                    FontWeight fontWeight2 = FontWeight.REGULAR;
                    long titleSize = TextUnitKt.getSp(16);
                    long titleColor = ColorScheme.titleColor;
                    // The title gets a bottom padding of spaceSmall. The body below it has none,
                    // so this padding is the only gap between them.
                    TextKt.b(title, PaddingKt.h(modifierCompanion2, 0.0f, 0.0f, 0.0f, Spacing.spaceSmall, 7), titleColor, titleSize, fontWeight2, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024);
                    // The body is drawn at 13sp with an 18sp line height.
                    TextKt.b(ResourcesKt.stringResource(R.string.disclaimer_how_it_works_body, composer), null, 0L, TextUnitKt.getSp(13), null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                ColumnScope columnScope3 = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope3);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    float spaceMedium2 = Spacing.spaceMedium;
                    ModifierCompanion modifierCompanion3 = ModifierCompanion.INSTANCE;
                    Modifier paddedModifier3 = PaddingKt.e(modifierCompanion3, spaceMedium2);
                    ColumnMeasurePolicy measurePolicy3 = ColumnKt.a(Arrangement.c, Alignments.Start, composer, 0);
                    int hashCode3 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope3 = composer.getCurrentCompositionLocalScope();
                    Modifier materializedModifier3 = ComposedModifierKt.c(paddedModifier3, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor3 = androidx.compose.ui.node.d_2.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor3);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.set(measurePolicy3, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope3, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash3 = androidx.compose.ui.node.d_2.f;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode3))) {
                        ComposeGroup.updateKey(hashCode3, composer, hashCode3, setCompositeKeyHash3);
                    }
                    ComposeFunctions.set(materializedModifier3, composer, androidx.compose.ui.node.d_2.c);
                    String safetyTitle = ResourcesKt.stringResource(R.string.disclaimer_safety_title, composer);
                    FontWeight fontWeight3 = FontWeight.REGULAR;
                    long safetyTitleSize = TextUnitKt.getSp(14);
                    TextKt.b(safetyTitle, null, ColorScheme.titleColor, safetyTitleSize, fontWeight3, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                    // The spacer's height of spaceSmall is the only separation between the safety
                    // title and its body.
                    SpacerKt.Spacer(SizeKt.d(modifierCompanion3, Spacing.spaceSmall), composer);
                    // The safety body is smaller than the how-it-works body: 12sp with a 16sp line
                    // height.
                    TextKt.b(ResourcesKt.stringResource(R.string.disclaimer_safety_body, composer), null, 0L, TextUnitKt.getSp(12), null, 0L, null, null, TextUnitKt.getSp(16), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Intrinsics.checkNotNullParameter("$this$item", lazyItemScope);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Delegates the whole list item to MissingPermissionsCard, passing 0 as its
                    // changed flags.
                    MonitorScreenKt.MissingPermissionsCard(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                ColumnScope columnScope4 = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope4);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Modifier paddedModifier4 = PaddingKt.e(ModifierCompanion.INSTANCE, Spacing.spaceMedium);
                    ColumnMeasurePolicy measurePolicy4 = ColumnKt.a(Arrangement.c, Alignments.Start, composer, 0);
                    int hashCode4 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope4 = composer.getCurrentCompositionLocalScope();
                    Modifier materializedModifier4 = ComposedModifierKt.c(paddedModifier4, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor4 = androidx.compose.ui.node.d_2.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor4);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.set(measurePolicy4, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope4, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash4 = androidx.compose.ui.node.d_2.f;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode4))) {
                        ComposeGroup.updateKey(hashCode4, composer, hashCode4, setCompositeKeyHash4);
                    }
                    ComposeFunctions.set(materializedModifier4, composer, androidx.compose.ui.node.d_2.c);
                    // Typography and colours are read from composition locals, so they follow the
                    // active theme rather than fixed values.
                    TextStyle bodyMedium = ((Typography) composer.consume(TypographyKt.a)).bodyMedium;
                    TextKt.b("🔍 Scanning network...", null, ((ColorTokens) composer.consume(ColorSchemeKt.a)).onSurfaceVariant, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 65530);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 6:
                ColumnScope columnScope5 = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope5);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    Modifier paddedModifier5 = PaddingKt.e(ModifierCompanion.INSTANCE, Spacing.spaceMedium);
                    ColumnMeasurePolicy measurePolicy5 = ColumnKt.a(Arrangement.c, Alignments.Start, composer, 0);
                    int hashCode5 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope5 = composer.getCurrentCompositionLocalScope();
                    Modifier materializedModifier5 = ComposedModifierKt.c(paddedModifier5, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor5 = androidx.compose.ui.node.d_2.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor5);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.set(measurePolicy5, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope5, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash5 = androidx.compose.ui.node.d_2.f;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode5))) {
                        ComposeGroup.updateKey(hashCode5, composer, hashCode5, setCompositeKeyHash5);
                    }
                    ComposeFunctions.set(materializedModifier5, composer, androidx.compose.ui.node.d_2.c);
                    // The title uses the theme's titleMedium style. The body passes no style and
                    // so takes the default text style.
                    TextKt.b(ResourcesKt.stringResource(R.string.router_setup_required_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.a)).titleMedium, composer, 0, 0, 65534);
                    TextKt.b(ResourcesKt.stringResource(R.string.router_setup_required_body, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                ColumnScope columnScope6 = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope6);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    float spaceMedium3 = Spacing.spaceMedium;
                    ModifierCompanion modifierCompanion6 = ModifierCompanion.INSTANCE;
                    Modifier paddedModifier6 = PaddingKt.e(modifierCompanion6, spaceMedium3);
                    ColumnMeasurePolicy measurePolicy6 = ColumnKt.a(Arrangement.c, Alignments.Start, composer, 0);
                    int hashCode6 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope6 = composer.getCurrentCompositionLocalScope();
                    Modifier materializedModifier6 = ComposedModifierKt.c(paddedModifier6, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor6 = androidx.compose.ui.node.d_2.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor6);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.set(measurePolicy6, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope6, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash6 = androidx.compose.ui.node.d_2.f;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode6))) {
                        ComposeGroup.updateKey(hashCode6, composer, hashCode6, setCompositeKeyHash6);
                    }
                    ComposeFunctions.set(materializedModifier6, composer, androidx.compose.ui.node.d_2.c);
                    // The typography local is read twice, once for the title style and once for
                    // the body style. Both reads go through the same composition local.
                    CompositionLocal typographyLocal = TypographyKt.a;
                    TextStyle titleMedium = ((Typography) composer.consume(typographyLocal)).titleMedium;
                    TextKt.b("Need Help?", null, 0L, 0L, FontWeight.REGULAR, 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 196614, 0, 65502);
                    TextStyle bodyMedium2 = ((Typography) composer.consume(typographyLocal)).bodyMedium;
                    // The top padding of spaceXSmall separates this paragraph from the "Need
                    // Help?" heading.
                    TextKt.b("If your router is not compatible, please go to helpdesk.example and message us for help. We'll work to add support for your router model.", PaddingKt.h(modifierCompanion6, 0.0f, Spacing.spaceXSmall, 0.0f, 0.0f, 13), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium2, composer, 48, 0, 65532);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 8:
                RowScope rowScope2 = (RowScope) obj;
                Intrinsics.checkNotNullParameter("$this$OutlinedButton", rowScope2);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    long purchaseSize = TextUnitKt.getSp(16);
                    // The price is part of the literal label text. Changing the price means
                    // editing this string.
                    TextKt.b("Purchase License - $3.99/month", null, ColorKt.baseColor, purchaseSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 9:
                ColumnScope columnScope7 = (ColumnScope) obj;
                Intrinsics.checkNotNullParameter("$this$Card", columnScope7);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    ModifierCompanion modifierCompanion7 = ModifierCompanion.INSTANCE;
                    // This card uses a fixed padding of 20 and centres its children horizontally,
                    // unlike the start-aligned cards.
                    Modifier paddedModifier7 = PaddingKt.e(modifierCompanion7, 20);
                    HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
                    // The 48 passed here is the changed-flags value for this call and differs from
                    // the 0 used by the start-aligned columns. Keep it in step with the alignment
                    // argument.
                    ColumnMeasurePolicy measurePolicy7 = ColumnKt.a(Arrangement.c, centerHorizontally, composer, 48);
                    int hashCode7 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalScope7 = composer.getCurrentCompositionLocalScope();
                    Modifier materializedModifier7 = ComposedModifierKt.c(paddedModifier7, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor7 = androidx.compose.ui.node.d_2.b;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor7);
                    } else {
                        composer.useNode();
                    }
                    ComposeFunctions.set(measurePolicy7, composer, androidx.compose.ui.node.d_2.e);
                    ComposeFunctions.set(compositionLocalScope7, composer, androidx.compose.ui.node.d_2.d);
                    Function2 setCompositeKeyHash7 = androidx.compose.ui.node.d_2.f;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode7))) {
                        ComposeGroup.updateKey(hashCode7, composer, hashCode7, setCompositeKeyHash7);
                    }
                    ComposeFunctions.set(materializedModifier7, composer, androidx.compose.ui.node.d_2.c);
                    long baseColor = ColorKt.baseColor;
                    // The headline text is drawn at 90% alpha of the base colour, at 16sp with a
                    // 24sp line height.
                    TextKt.b("Your SafeRing subscription payment could not be processed.", null, ColorKt.withAlpha(0.9f, baseColor), TextUnitKt.getSp(16), null, 0L, null, new TextAlign(3), TextUnitKt.getSp(24), 0, false, 0, 0, null, composer, 3462, 6, 129522);
                    // A fixed 12 gap separates the two centred paragraphs.
                    SpacerKt.Spacer(SizeKt.d(modifierCompanion7, 12), composer);
                    // The second paragraph is dimmer at 70% alpha, with smaller text: 14sp with a
                    // 22sp line height.
                    TextKt.b("Protection features are currently disabled. Please update your payment method to restore service.", null, ColorKt.withAlpha(0.7f, baseColor), TextUnitKt.getSp(14), null, 0L, null, new TextAlign(3), TextUnitKt.getSp(22), 0, false, 0, 0, null, composer, 3462, 6, 129522);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 10:
                RowScope rowScope3 = (RowScope) obj;
                Intrinsics.checkNotNullParameter("$this$Button", rowScope3);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // This is the only button label that is bold, at 18sp.
                    TextKt.b("Update Payment Method", null, 0L, TextUnitKt.getSp(18), FontWeight.BOLD, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 11:
                RowScope rowScope4 = (RowScope) obj;
                Intrinsics.checkNotNullParameter("$this$TextButton", rowScope4);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextKt.b("Grant Permission", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Reached for every variant above 11, so an out-of-range variant shows a "Skip" label
            // instead of failing.
            default:
                RowScope rowScope5 = (RowScope) obj;
                Intrinsics.checkNotNullParameter("$this$TextButton", rowScope5);
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    TextKt.b("Skip", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
