/*
 * Renders one of thirteen small UI bodies (button labels, card contents and one list item), chosen
 * by an integer fixed when the instance is built. Each call to invoke receives a layout scope, the
 * Composer and a changed-flags int. It checks that the scope is not null, then either emits its
 * content or tells the composer to skip the group. Card bodies open a Column layout node, give it
 * a measure policy, composition locals, key hash and modifier, add Text and Spacer children, and
 * close the node before returning. Button and list-item bodies emit one Text or call another
 * composable and open no node of their own. The only state is the variant, so one instance can be
 * invoked again on every recomposition.
 */
package app.actions;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;
import graphics.TextColors;
import helpers.ComposeHelpers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import runtime.Updater;
import theme.Spacing;

/**
 * Implements the raw three-argument Function3, so invoke receives every argument as Object and
 * casts each one itself. The scope type it expects depends on the variant.
 */
public final class ComposeScreenLambda implements Function3 {

    /* Selects which composable body this instance renders. */
    public final int variant;

    /**
     * The field is final, so the variant never changes after construction. Values 0 to 11 each
     * pick a specific body, and any other value, negative ones included, falls through to the
     * default Skip label.
     */
    public ComposeScreenLambda(int variant) {
        this.variant = variant;
    }

    /**
     * scopeArg is the receiver scope, composerArg the Composer, and changedArg the boxed changed-flags int. A
     * receiver of the wrong type for the variant fails at the cast. A null receiver fails at the
     * not-null check.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // Unboxing throws a NullPointerException if changedArg is null and a ClassCastException if
        // it is not an Integer, before any content is emitted.
        int changed = ((Integer) changedArg).intValue();
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        // Every case has the same shape: cast the scope, reject null, test the changed flags, then
        // emit or skip. Every path returns Unit, so the caller gets the same result whatever was
        // drawn.
        switch (this.variant) {
            case 0:
                // Variants 0, 8, 10, 11 and the default expect a RowScope, variant 4 a
                // LazyItemScope, and the rest a ColumnScope. The scope is only cast and
                // null-checked, never used for layout.
                RowScope rowScope = (RowScope) scopeArg;
                // The string names the receiver in the exception message that
                // checkNotNullParameter throws when the scope is null.
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // The mask 0x11 keeps bits 0 and 4. With changed = 16 the masked value is 16, so
                // the first argument is false and the composer may skip this body. With changed =
                // 17 the masked value is 17, and with changed = 0 it is 0, so the first argument
                // is true and the body runs. Bit 0 is passed on separately as the second argument.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The label is read from string resources through the composer, unlike the
                    // fixed literals used by variants 10, 11 and the default.
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.ok, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    // On the skip path nothing is emitted, and the composer keeps this group's
                    // previous output as it was.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                ColumnScope columnScope = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Variant 1 draws a column padded by spaceLarge, holding a heading line
                    // followed by four bullet lines.
                    float spaceLarge = Spacing.spaceLarge;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Passing one value to padding applies spaceLarge to all four sides of the
                    // column.
                    Modifier paddedModifier = PaddingKt.padding(modifierCompanion, spaceLarge);
                    // Top arrangement stacks the children downward from the top edge, and start
                    // alignment lines each child up against the leading edge.
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // Long.hashCode folds the 64-bit key into an int by XOR of its two halves. A
                    // key of 0x0000000100000002 gives 1 ^ 2 = 3, and this int is what the check
                    // below compares with the remembered value.
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    // The locals, the key hash and the materialized modifier are all read from the
                    // enclosing composition before the node is opened.
                    CompositionLocalMap compositionLocalScope = composer.getCurrentCompositionLocalMap();
                    // materializeModifier resolves any composed elements in the padded modifier
                    // against this composer, so the node receives a plain modifier chain.
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // Starts the layout node for the card's Column. Every branch that opens a node
                    // here must close it with end(true) before returning, or the slot table
                    // stays unbalanced.
                    composer.startReusableNode();
                    // On first composition the composer is inserting and builds a new node from
                    // the constructor. On recomposition useNode takes up the node already in this
                    // slot. The setters below run in both cases.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy and locals go through Updater.set with their
                    // ComposeUiNode setters on each pass, and the modifier is applied last, after
                    // the key hash.
                    Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // Store the compound key hash on a new node or when it changed.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash);
                    }
                    Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // The heading uses normal weight and the list header color. Its bottom padding
                    // of spaceSmall (padding arguments are start, top, end, bottom) separates it
                    // from the bullets.
                    FontWeight fontWeight = FontWeight.Companion.getNormal();
                    long listHeaderColor = theme.ColorScheme.listHeaderColor;
                    TextKt.Text("This will:", PaddingKt.padding(modifierCompanion, 0.0f, 0.0f, 0.0f, Spacing.spaceSmall), listHeaderColor, 0L, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 197046, 0, 131032);
                    // The four bullets are fixed literals with a leading bullet character rather
                    // than string resources. Adding or removing an entry changes the card without
                    // any change to the loop below.
                    Iterable bullets = CollectionsKt.listOf(new String[]{"• Disable device administrator protection", "• Stop call monitoring service", "• Clear all stored emergency contacts", "• Allow app uninstallation"});
                    // The bullet loop runs inside its own replaceable group with a fixed key. The
                    // fixed key lets the list's slots be matched again on recomposition. This
                    // group is closed by end(false) before the Column node is closed.
                    composer.startReplaceGroup(-1191558070);
                    // Each bullet gets horizontal padding 0 and vertical padding 2, so
                    // neighbouring lines have 2 + 2 = 4 dp of padding between them on top of their
                    // own line height.
                    for (String bullet : (Iterable<String>) bullets) {
                        long listItemColor = theme.ColorScheme.listItemColor;
                        TextKt.Text(bullet, PaddingKt.padding(modifierCompanion, 0.0f, 2), listItemColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 432, 0, 131064);
                    }
                    composer.endReplaceGroup();
                    // endNode closes the node opened by startReusableNode. The skip path below
                    // opens no node, so it calls skipToGroupEnd and never endNode.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                ColumnScope columnScope2 = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope2, "$this$Card");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Variant 2 draws a column padded by spaceMedium with a 16 sp title above 13
                    // sp body text, both taken from string resources.
                    float spaceMedium = Spacing.spaceMedium;
                    Modifier.Companion modifierCompanion2 = Modifier.Companion;
                    Modifier paddedModifier2 = PaddingKt.padding(modifierCompanion2, spaceMedium);
                    MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // The node setup repeats the pattern of variant 1 step for step. Only the
                    // padding and the children differ.
                    int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalScope2 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer, paddedModifier2);
                    Function0 constructor2 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor2);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy2, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope2, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode2))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode2, composer, hashCode2, setCompositeKeyHash2);
                    }
                    Updater.set(materializedModifier2, composer, ComposeUiNode.Companion.getSetModifier());
                    // Both the title and the body come from resources, so their wording is changed
                    // in the string files, not here.
                    String title = StringResources_androidKt.stringResource(R.string.disclaimer_how_it_works_title, composer);
                    FontWeight fontWeight2 = FontWeight.Companion.getNormal();
                    long titleSize = TextUnitKt.getSp(16);
                    long titleColor = theme.ColorScheme.titleColor;
                    // The title uses the theme's title color and normal weight. Its bottom padding
                    // of spaceSmall sets the gap before the body.
                    TextKt.Text(title, PaddingKt.padding(modifierCompanion2, 0.0f, 0.0f, 0.0f, Spacing.spaceSmall), titleColor, titleSize, fontWeight2, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024);
                    // The body has no color or modifier, so Text's defaults apply. Its 13 sp size
                    // with an 18 sp line height leaves 5 sp of extra space per line.
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.disclaimer_how_it_works_body, composer), null, 0L, TextUnitKt.getSp(13), null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                ColumnScope columnScope3 = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope3, "$this$Card");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Variant 3 draws a column padded by spaceMedium with a 14 sp title, a spacer,
                    // and 12 sp body text, all taken from string resources.
                    float spaceMedium2 = Spacing.spaceMedium;
                    Modifier.Companion modifierCompanion3 = Modifier.Companion;
                    Modifier paddedModifier3 = PaddingKt.padding(modifierCompanion3, spaceMedium2);
                    MeasurePolicy measurePolicy3 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalScope3 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier3 = ComposedModifierKt.materializeModifier(composer, paddedModifier3);
                    Function0 constructor3 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor3);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy3, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope3, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode3))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode3, composer, hashCode3, setCompositeKeyHash3);
                    }
                    Updater.set(materializedModifier3, composer, ComposeUiNode.Companion.getSetModifier());
                    String safetyTitle = StringResources_androidKt.stringResource(R.string.disclaimer_safety_title, composer);
                    FontWeight fontWeight3 = FontWeight.Companion.getNormal();
                    long safetyTitleSize = TextUnitKt.getSp(14);
                    // Unlike variant 2, the title has no padding modifier, so the gap before the
                    // body comes from the Spacer instead.
                    TextKt.Text(safetyTitle, null, theme.ColorScheme.titleColor, safetyTitleSize, fontWeight3, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                    // The Spacer sets only a height of spaceSmall, so it adds vertical space
                    // without taking any width.
                    SpacerKt.Spacer(SizeKt.height(modifierCompanion3, Spacing.spaceSmall), composer);
                    // A 12 sp body with a 16 sp line height leaves 4 sp of extra space per line,
                    // slightly tighter than the 5 sp in variant 2.
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.disclaimer_safety_body, composer), null, 0L, TextUnitKt.getSp(12), null, 0L, null, null, TextUnitKt.getSp(16), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                // Variant 4 is a lazy-list item body rather than a card.
                LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                // The delegate call opens no node here, so neither path has anything to close.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Delegates the whole list item to RouterHealthPanel, passing 0 as its
                    // changed flags.
                    MonitorScreenKt.RouterHealthPanel(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                ColumnScope columnScope4 = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope4, "$this$Card");
                // Variant 5 shows a fixed in-progress message inside a column padded by
                // spaceMedium.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier paddedModifier4 = PaddingKt.padding(Modifier.Companion, Spacing.spaceMedium);
                    MeasurePolicy measurePolicy4 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hashCode4 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalScope4 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier4 = ComposedModifierKt.materializeModifier(composer, paddedModifier4);
                    Function0 constructor4 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor4);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy4, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope4, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash4 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode4))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode4, composer, hashCode4, setCompositeKeyHash4);
                    }
                    Updater.set(materializedModifier4, composer, ComposeUiNode.Companion.getSetModifier());
                    // consume reads the Typography and ColorScheme provided nearest above this
                    // point. The message therefore uses the active theme's bodyMedium style and
                    // onSurfaceVariant color, unlike variants 1 to 3, which read fixed color
                    // fields.
                    TextStyle bodyMedium = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                    TextKt.Text("🔍 Scanning network...", null, ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getOnSurfaceVariant(), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium, composer, 6, 0, 65530);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 6:
                ColumnScope columnScope5 = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope5, "$this$Card");
                // Variant 6 shows a title and body from string resources in a column padded by
                // spaceMedium.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier paddedModifier5 = PaddingKt.padding(Modifier.Companion, Spacing.spaceMedium);
                    MeasurePolicy measurePolicy5 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hashCode5 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalScope5 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier5 = ComposedModifierKt.materializeModifier(composer, paddedModifier5);
                    Function0 constructor5 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor5);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy5, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope5, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash5 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode5))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode5, composer, hashCode5, setCompositeKeyHash5);
                    }
                    Updater.set(materializedModifier5, composer, ComposeUiNode.Companion.getSetModifier());
                    // The title takes the theme's titleMedium style. The body passes a null style,
                    // so Text falls back to its default style.
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.router_setup_required_title, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 0, 65534);
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.router_setup_required_body, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                ColumnScope columnScope6 = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope6, "$this$Card");
                // Variant 7 shows a help heading and a fixed paragraph in a column padded by
                // spaceMedium.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    float spaceMedium3 = Spacing.spaceMedium;
                    Modifier.Companion modifierCompanion6 = Modifier.Companion;
                    Modifier paddedModifier6 = PaddingKt.padding(modifierCompanion6, spaceMedium3);
                    MeasurePolicy measurePolicy6 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int hashCode6 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalScope6 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier6 = ComposedModifierKt.materializeModifier(composer, paddedModifier6);
                    Function0 constructor6 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor6);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy6, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope6, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash6 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode6))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode6, composer, hashCode6, setCompositeKeyHash6);
                    }
                    Updater.set(materializedModifier6, composer, ComposeUiNode.Companion.getSetModifier());
                    // The typography local is fetched once and consumed twice, once for
                    // titleMedium and once for bodyMedium.
                    CompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                    TextStyle titleMedium = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
                    // The explicit normal weight overrides whatever weight the titleMedium style
                    // carries.
                    TextKt.Text("Need Help?", null, 0L, 0L, FontWeight.Companion.getNormal(), 0L, null, null, 0L, 0, false, 0, 0, titleMedium, composer, 196614, 0, 65502);
                    TextStyle bodyMedium2 = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                    // Top padding of spaceXSmall (start, top, end, bottom) separates the paragraph
                    // from the heading. The text is a fixed literal, not a resource.
                    TextKt.Text("If your router is not compatible, please go to helpdesk.example and message us for help. We'll work to add support for your router model.", PaddingKt.padding(modifierCompanion6, 0.0f, Spacing.spaceXSmall, 0.0f, 0.0f), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyMedium2, composer, 48, 0, 65532);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 8:
                RowScope rowScope2 = (RowScope) scopeArg;
                Intrinsics.checkNotNullParameter(rowScope2, "$this$OutlinedButton");
                // Variant 8 is an outlined-button label drawn at 16 sp in the base text color. The
                // price is part of the literal, so changing it means editing this string.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    long purchaseSize = TextUnitKt.getSp(16);
                    TextKt.Text("Purchase License - $3.99/month", null, TextColors.baseColor, purchaseSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 9:
                ColumnScope columnScope7 = (ColumnScope) scopeArg;
                Intrinsics.checkNotNullParameter(columnScope7, "$this$Card");
                // Variant 9 draws a centered column with padding 20 on every side, holding two
                // centered paragraphs separated by a spacer.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier.Companion modifierCompanion7 = Modifier.Companion;
                    Modifier paddedModifier7 = PaddingKt.padding(modifierCompanion7, 20);
                    Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                    // Center-horizontal alignment centers each child across the card's width. The
                    // changed argument is 48 here, where the other cards pass 0.
                    MeasurePolicy measurePolicy7 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
                    int hashCode7 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap compositionLocalScope7 = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier7 = ComposedModifierKt.materializeModifier(composer, paddedModifier7);
                    Function0 constructor7 = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor7);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(measurePolicy7, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(compositionLocalScope7, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash7 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode7))) {
                        ComposeHelpers.setCompositeKeyHash(hashCode7, composer, hashCode7, setCompositeKeyHash7);
                    }
                    Updater.set(materializedModifier7, composer, ComposeUiNode.Companion.getSetModifier());
                    // The base color is read once and copied at alpha 0.9 and at alpha 0.7, so the
                    // second paragraph appears dimmer than the first.
                    long baseColor = TextColors.baseColor;
                    // This paragraph is 16 sp with a 24 sp line height, which is 1.5 times the
                    // text size. The next one is 14 sp with a 22 sp line height.
                    TextKt.Text("Your SafeRing subscription payment could not be processed.", null, Color.copy(baseColor, 0.9f), TextUnitKt.getSp(16), null, 0L, null, TextAlign.Companion.getCenter(), TextUnitKt.getSp(24), 0, false, 0, 0, null, composer, 3462, 6, 129522);
                    // A fixed 12 dp Spacer separates the two paragraphs.
                    SpacerKt.Spacer(SizeKt.height(modifierCompanion7, 12), composer);
                    TextKt.Text("Protection features are currently disabled. Please update your payment method to restore service.", null, Color.copy(baseColor, 0.7f), TextUnitKt.getSp(14), null, 0L, null, TextAlign.Companion.getCenter(), TextUnitKt.getSp(22), 0, false, 0, 0, null, composer, 3462, 6, 129522);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 10:
                RowScope rowScope3 = (RowScope) scopeArg;
                Intrinsics.checkNotNullParameter(rowScope3, "$this$Button");
                // Variant 10 is a filled-button label, bold at 18 sp, with fixed text.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text("Update Payment Method", null, 0L, TextUnitKt.getSp(18), FontWeight.Companion.getBold(), 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 11:
                RowScope rowScope4 = (RowScope) scopeArg;
                Intrinsics.checkNotNullParameter(rowScope4, "$this$TextButton");
                // Variant 11 is a text-button label with fixed text and all other Text settings
                // left at their defaults.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text("Grant Permission", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Any variant outside 0 to 11 lands here, so an unexpected value shows this label
            // rather than throwing.
            default:
                RowScope rowScope5 = (RowScope) scopeArg;
                Intrinsics.checkNotNullParameter(rowScope5, "$this$TextButton");
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    TextKt.Text("Skip", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
