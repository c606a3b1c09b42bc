/*
 * Composes the body of a card inside a Material 3 column scope, chosen by kind: a padded plain
 * text, an error or test-result column with a localized title over the text, a preview of captured
 * data with a hint, or a fixed list of manual router configuration steps. Each call receives the
 * card scope, the composer and the changed flags, runs the body only when the composer does not
 * skip it, and returns Unit. Cases 2 to 4 and the default build a layout node by hand in the same
 * order: start, configure, compose children, end. The default case also builds one row node per
 * step inside a replace group.
 */
package app.ui.router;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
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

import com.gartevo.icalledtwice.R;

import dimens.RouterCardDimens;

import helpers.ComposeHelpers;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import runtime.Updater;

/**
 * Composable content for the router cards; {@code kind} selects which card body is composed.
 */
public final class RouterCards implements Function3 {
 /**
  * Picks the card body: 1 plain text, 2 error card, 3 test-result card, 4 captured-data preview;
  * every other value, including 0 and negatives, falls to the configuration steps.
  */
 public final int kind;
 /**
  * Body text for cases 1 to 4; in the default case a non-null value replaces the default admin
  * addresses named in step 1, and null keeps them.
  */
 public final String text;

 /**
  * Both values are stored as given with no check, so a null text only fails later, where case 4
  * reads its length.
  */
 public RouterCards(int kind,final String text) {
  this.kind = kind;
  this.text = text;
 }

 /**
  * Called with the ColumnScope receiver, the Composer and the changed flags boxed as an Integer;
  * other argument types fail the casts with ClassCastException, and every case rejects a null
  * scope through the Kotlin null check.
  */
 @Override
 public final Object invoke(Object scopeArg,Object composerArg,Object changedArg) {

  switch (kind)
  {
   case 1:
   {
    ColumnScope cardScope = (ColumnScope) scopeArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Integer) changedArg).intValue() ;
    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
    // With changed = 16 the first argument is false and the second is 0; with changed = 17 the
    // second becomes 1. When the composer declines, the else branch keeps the earlier output.
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1) )
    {
     // Typography and color scheme are read from composition locals, so theme changes reach this
     // text; it uses bodyMedium and onSurface, with cardPadding around it.
     TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
     Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, RouterCardDimens.cardPadding);
     long color = ((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getOnSurface();
     TextKt.Text(this.text, paddedModifier, color, 0L, null,  0L, null, null, 0L,  0, false, 0, 0, textStyle, composer,  48 , 0, 65528);
    }
    else
    {
     // Skipping to the group end leaves this card's previously emitted content in place instead of
     // recomposing it.
     composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   case 2:
   {
    ColumnScope cardScope = (ColumnScope) scopeArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Integer) changedArg).intValue() ;
    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1) )
    {
     // The error card wraps its two texts in a column node padded by cardPadding, stacked from the
     // top and aligned to the start.
     Modifier modifier = PaddingKt.padding(Modifier.Companion, RouterCardDimens.cardPadding);
     MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
     // The 64-bit composite key hash is folded to an int with Long.hashCode; that int is compared
     // below with the composer's remembered value.
     int hashCode = Long.hashCode( composer.getCompositeKeyHashCode());
     CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
     // The modifier is resolved against this composer before it is applied to the node.
     Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
          Function0 factory = ComposeUiNode.Companion.getConstructor();
     // Paired with the endNode after both texts; everything in between configures or fills this
     // one node.
     composer.startReusableNode();
     // While recomposing an existing tree the current node is reused; only during insertion is a
     // new node built from the constructor factory.
     if(!composer.getInserting())
     {
      composer.useNode();
     }else {
      composer.createNode(factory);
     }
     // Measure policy, resolved composition locals, key hash and modifier are applied to the node
     // before its children are composed.
     Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
     Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
     Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
     // The hash is passed on only on insertion or when it differs from the remembered value, so an
     // unchanged hash triggers no update.
     if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash);
     }
     Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
     // The title comes from a string resource in titleMedium; the body text below it uses the
     // default style.
     TextKt.Text(StringResources_androidKt.stringResource(R.string.router_error_title, composer), null, 0L, 0L, null,  0L, null, null,  0L,  0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer,  0 , 0, 65534);
     TextKt.Text(this.text, null, 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, null, composer,  0 , 0, 131070);
     composer.endNode();
    }
    else
    {
     composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   case 3:
   {
    ColumnScope cardScope = (ColumnScope) scopeArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Integer) changedArg).intValue() ;
    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1) )
    {
     // Same node sequence and padding as the error card; only the title resource differs.
     Modifier modifier = PaddingKt.padding(Modifier.Companion, RouterCardDimens.cardPadding);
     MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
     int hashCode = Long.hashCode( composer.getCompositeKeyHashCode());
     CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
     Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
          Function0 factory = ComposeUiNode.Companion.getConstructor();
     composer.startReusableNode();
     if(!composer.getInserting())
     {
      composer.useNode();
     }else {
      composer.createNode(factory);
     }
     Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
     Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
     Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
     if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash);
     }
     Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
     TextKt.Text(StringResources_androidKt.stringResource(R.string.router_test_result_title, composer), null, 0L, 0L, null,  0L, null, null,  0L,  0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer,  0 , 0, 65534);
     TextKt.Text(this.text, null, 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, null, composer,  0 , 0, 131070);
     composer.endNode();
    }
    else
    {
     composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   case 4:
   {
    ColumnScope cardScope = (ColumnScope) scopeArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Integer) changedArg).intValue() ;
    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1) )
    {
     // This card pads its column with sectionSpacing rather than cardPadding.
     Modifier modifier = PaddingKt.padding(Modifier.Companion, RouterCardDimens.sectionSpacing);
     MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
     int hashCode = Long.hashCode( composer.getCompositeKeyHashCode());
     CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
     Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
          Function0 factory = ComposeUiNode.Companion.getConstructor();
     composer.startReusableNode();
     if(!composer.getInserting())
     {
      composer.useNode();
     }else {
      composer.createNode(factory);
     }
     Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
     Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
     Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
     if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash);
     }
     Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
     Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
     TextStyle labelStyle = typography.getLabelMedium();
     // A bold label in labelMedium heads the preview.
     TextKt.Text("\u2705 API Data Captured:", null, 0L, 0L, FontWeight.Companion.getBold(), 0L, null, null,  0L,  0, false, 0, 0, labelStyle, composer,  196614 , 0, 65502);
     // Preview of at most 200 characters of the captured data.
     String preview = StringsKt.take(this.text, 200) + (this.text.length() > 200 ? "..." : "");
     // A 250-character text shows its first 200 characters plus three dots, while one of exactly
     // 200 is shown whole; text must be non-null because its length is read. The preview sits 4
     // units below the label in bodySmall.
     TextKt.Text(preview, PaddingKt.padding(Modifier.Companion, 0.0F, 4, 0.0F, 0.0F), 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall(), composer,  48 , 0, 65532);
     TextStyle hintStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
     // The hint uses onSurfaceVariant at 70 percent alpha, with the same 4-unit top padding as the
     // preview.
     TextKt.Text("(Full data will be included in support email)", PaddingKt.padding(Modifier.Companion, 0.0F, 4, 0.0F, 0.0F), Color.copy(((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getOnSurfaceVariant(), 0.7F), 0L, null,  0L, null, null,  0L,  0, false, 0, 0, hintStyle, composer,  54 , 0, 65528);
     composer.endNode();
    }
    else
    {
     composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   default:
   {
    ColumnScope cardScope = (ColumnScope) scopeArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Integer) changedArg).intValue() ;
    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1) )
    {
     // The steps card stacks its title, intro, step rows and note in one column padded by
     // cardPadding.
     Modifier modifier = PaddingKt.padding(Modifier.Companion, RouterCardDimens.cardPadding);
     MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
     int hashCode = Long.hashCode( composer.getCompositeKeyHashCode());
     CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
     Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
          Function0 factory = ComposeUiNode.Companion.getConstructor();
     composer.startReusableNode();
     if(!composer.getInserting())
     {
      composer.useNode();
     }else {
      composer.createNode(factory);
     }
     Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
     Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
     Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
     if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      ComposeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setHash);
     }
     Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
     Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
     TextStyle titleStyle = typography.getTitleMedium();
     // The title combines the bold weight with titleMedium.
     TextKt.Text("\ud83d\udccb Manual Router Configuration", null, 0L, 0L, FontWeight.Companion.getBold(), 0L, null, null,  0L,  0, false, 0, 0, titleStyle, composer,  196614 , 0, 65502);
     //// intro
     TextStyle introStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
     // Padding is given as start, top, end, bottom: itemSpacing above the intro and sectionSpacing
     // between it and the first step.
     TextKt.Text("Follow these steps to manually configure your router's guest network:", PaddingKt.padding(Modifier.Companion, 0.0F, RouterCardDimens.itemSpacing, 0.0F, RouterCardDimens.sectionSpacing), 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, introStyle, composer,  54 , 0, 65532);
     // The known admin address is shown in step 1, otherwise the common defaults.
     Iterable steps = CollectionsKt.listOf(new String[]{
             "1. Log into your router admin panel (usually at " + (this.text == null ? "192.168.1.1 or 192.168.0.1" : this.text) + ")",
             "2. Navigate to Wireless Settings or Guest Network section",
             "3. Enable Guest Network (2.4GHz and/or 5GHz)",
             "4. Set a unique guest network name (SSID) - e.g., \"MyHome-Guest\"",
             "5. Set a strong guest network password",
             "6. Enable Guest Network Isolation (prevents guest devices from accessing your home network)",
             "7. Save your router settings",
             "8. Connect all child devices to the guest network",
             "9. Keep parent phone and this child's phone on the HOME network",
             "10. When lockdown triggers, manually toggle guest network OFF in router admin panel"
     });
     // The ten step rows are emitted inside a replace group with a fixed key, which
     // endReplaceGroup closes after the loop.
     composer.startReplaceGroup(129167717);
     Iterator it = steps.iterator();
     while (it.hasNext())
     {
      String step = (String) it.next();
      //// one row per step
      Modifier rowModifier = PaddingKt.padding(Modifier.Companion, 0.0F, 2);
      // Each step gets its own row node, built with the same reuse-or-create and update order as
      // the column and closed by endNode before the next step starts.
      MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
      int rowHashCode = Long.hashCode( composer.getCompositeKeyHashCode());
      CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
      Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
      composer.startReusableNode();
      if(!composer.getInserting())
      {
       composer.useNode();
      }else {
       composer.createNode(rowFactory);
      }
      Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
      Updater.set(rowLocalMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
      Function2 rowSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      // Row nodes use the same remembered-value comparison to decide whether to pass the hash on.
      if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowHashCode)))
      {
       ComposeHelpers.setCompositeKeyHash(rowHashCode, composer, rowHashCode, rowSetHash);
      }
      Updater.set(rowMaterialized, composer, ComposeUiNode.Companion.getSetModifier());
      TextKt.Text(step, null, 0L, 0L, null,  0L, null, null,  0L,  0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), composer,  0 , 0, 65534);
      composer.endNode();
     }
     composer.endReplaceGroup();
     //// important note
     TextStyle noteStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
     FontWeight noteWeight = FontWeight.Companion.getBold();
     // The leading newline adds an empty line above the bold note, which also sits sectionSpacing
     // below the last step.
     TextKt.Text("\n\u26a0\ufe0f IMPORTANT: Keep this child's phone on HOME network so it can toggle guest network on/off.", PaddingKt.padding(Modifier.Companion, 0.0F, RouterCardDimens.sectionSpacing, 0.0F, 0.0F), 0L, 0L, noteWeight, 0L, null, null,  0L,  0, false, 0, 0, noteStyle, composer,  196662 , 0, 65500);
     // Closes the outer column only after the note, so the note is its last child.
     composer.endNode();
    }
    else
    {
     composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }

  }
 }

}
