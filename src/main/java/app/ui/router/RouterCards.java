package app.ui.router;

import android.view.View;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.f0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.e_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import checks.Checks;

import collections.CollectionsKt;

import com.gartevo.icalledtwice.R;

import common.Helpers;

import dimens.MenuDimens;

import app.dispatch.SwitchLambda;

import font.FontWeights;

import function.ComposableCard;
import function.Function0;
import function.Function1;
import function.Function2;

import graphics.ColorUtils;

import java.util.Iterator;

import node.NodeHost;

import resources.StringResources;

import runtime.ComposeFunctions;
import runtime.ComposerDefaults;
import runtime.ComposerState;
import runtime.Modifier2;
import runtime.StateHolder;

import scope.ColumnScope;

import strings.StringExt;

import style.PopUpToBuilder;

import theme.Palette;
import theme.TypeScale;

import ui.Alignments;
import ui.ModifierCompanion;

import unit.Unit;

/**
 * Composable content for the router cards; {@code kind} selects which card body is composed.
 */
public final class RouterCards implements ComposableCard {
 public final int kind;
 public final String text;

 public RouterCards(int kind,final String text) {
  this.kind = kind;
  this.text = text;
 }

 @Override
 public final Object invoke(Object p1,Object p2,Object p3) {

  switch (kind)
  {
   case 0:
   {
    Modifier modifier = (Modifier) p1;
    ComposerState $composer = (ComposerState) p2;

    Checks.checkNotNullParameter("$this$composed", modifier);
    // Start and end of this replace group must stay paired on every path, or later slot reads
    // misalign.
    $composer.startReplaceGroup(-1676751213);
    final View view = (View) $composer.consume(AndroidCompositionLocals_androidKt.f);
    String host = this.text;
    boolean hostChanged = $composer.changed(host);
    Object remembered = $composer.rememberedValue();
    StateHolder empty = ComposerDefaults.EMPTY;
    // The lambda is rebuilt only when the host text changes or on first composition, so the effect
    // sees a stable instance otherwise.
    if (hostChanged || remembered == empty) {
     remembered = new SwitchLambda(2, host);
     $composer.updateRememberedValue(remembered);
    }
    // The effect is keyed on host, so a new host disposes and reruns it.
    ComposeFunctions.disposableEffect(host, (Function1) remembered, $composer);
    // A non-short-circuit OR makes both changed calls run every time; each records its value in a
    // slot, and skipping one would shift later slots.
    boolean inputsChanged = $composer.changedInstance(view) | $composer.changed(host);
    Object remembered2 = $composer.rememberedValue();
    if (inputsChanged || remembered2 == empty) {
     // Rebuilt when either the view or the host changes, since the lambda captures both.
     remembered2 = new ViewLambda(0, view, host);
     $composer.updateRememberedValue(remembered2);
    }
    Modifier result = e_2.e(modifier, (Function1) remembered2);
    $composer.end(false);
    return result;
   }
   case 1:
   {
    ColumnScope $this$Card = (ColumnScope) p1;
    ComposerState composer = (ComposerState) p2;
    int flags = ((Integer) p3).intValue() ;
    Checks.checkNotNullParameter("$this$Card", $this$Card);
    // Bit 0 and the 0x11 mask feed the skip decision; when it says not to run, skipToGroupEnd must
    // be called so the group stays balanced.
    if (composer.shouldExecute(flags & 1,  (flags & 0x11) != 16) )
    {
     PopUpToBuilder value = ((TypeScale) composer.consume(f0_2.a)).body;
     Modifier paddedModifier = androidx.compose.foundation.layout.h_2.e(ModifierCompanion.INSTANCE, MenuDimens.cardPadding);
     long color = ((Palette) composer.consume(androidx.compose.material3.g_2.a)).contentColor;
     TextKt.b(this.text, paddedModifier, color, 0L, null,  0L, null, null, 0L,  0, false, 0, 0, value, composer,  48 , 0, 65528);
    }
    else
    {
     composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   case 2:
   {
    ColumnScope $this$Card = (ColumnScope) p1;
    ComposerState $composer = (ComposerState) p2;
    int flags = ((Integer) p3).intValue() ;
    Checks.checkNotNullParameter("$this$Card", $this$Card);
    if ($composer.shouldExecute(flags & 1,  (flags & 0x11) != 16) )
    {
     Modifier modifier = androidx.compose.foundation.layout.h_2.e(ModifierCompanion.INSTANCE, MenuDimens.cardPadding);
     androidx.compose.foundation.layout.e_2 measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.defaultHorizontal, $composer, 0);
     int hashCode = Long.hashCode( $composer.compoundKeyHash);
     Modifier2 localMap = $composer.currentCompositionLocalMap();
     Modifier materialized = androidx.compose.ui.b_2.c(modifier, $composer);
     NodeHost.INSTANCE.getClass();
     Function0 factory = androidx.compose.ui.node.d_2.b;
     $composer.startReusableNode();
     // A reused node is taken as is; a new node is created only while inserting.
     if(!$composer.inserting)
     {
      $composer.useNode();
     }else {
      $composer.createNode(factory);
     }
     ComposeFunctions.set(measurePolicy, $composer, androidx.compose.ui.node.d_2.e);
     ComposeFunctions.set(localMap, $composer, androidx.compose.ui.node.d_2.d);
     Function2 setHash = androidx.compose.ui.node.d_2.f;
     // The key hash is written on insert or when the stored value differs, so an unchanged node is
     // not touched again.
     if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      Helpers.setCompositeKeyHash(hashCode, $composer, hashCode, setHash);
     }
     ComposeFunctions.set(materialized, $composer, androidx.compose.ui.node.d_2.c);
     TextKt.b(StringResources.stringResource(R.string.router_error_title,$composer), null, 0L, 0L, null,  0L, null, null,  0L,  0, false, 0, 0, ((TypeScale) $composer.consume(f0_2.a)).title, $composer,  0 , 0, 65534);
     TextKt.b(this.text, null, 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, null, $composer,  0 , 0, 131070);
     // Closes the node opened by startReusableNode above; every node path must end with end(true).
     $composer.end(true);
    }
    else
    {
     $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   case 3:
   {
    ColumnScope $this$Card = (ColumnScope) p1;
    ComposerState $composer = (ComposerState) p2;
    int flags = ((Integer) p3).intValue() ;
    Checks.checkNotNullParameter("$this$Card", $this$Card);
    if ($composer.shouldExecute(flags & 1,  (flags & 0x11) != 16) )
    {
     Modifier modifier = androidx.compose.foundation.layout.h_2.e(ModifierCompanion.INSTANCE, MenuDimens.cardPadding);
     androidx.compose.foundation.layout.e_2 measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.defaultHorizontal, $composer, 0);
     int hashCode = Long.hashCode( $composer.compoundKeyHash);
     Modifier2 localMap = $composer.currentCompositionLocalMap();
     Modifier materialized = androidx.compose.ui.b_2.c(modifier, $composer);
     NodeHost.INSTANCE.getClass();
     Function0 factory = androidx.compose.ui.node.d_2.b;
     $composer.startReusableNode();
     if(!$composer.inserting)
     {
      $composer.useNode();
     }else {
      $composer.createNode(factory);
     }
     ComposeFunctions.set(measurePolicy, $composer, androidx.compose.ui.node.d_2.e);
     ComposeFunctions.set(localMap, $composer, androidx.compose.ui.node.d_2.d);
     Function2 setHash = androidx.compose.ui.node.d_2.f;
     if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      Helpers.setCompositeKeyHash(hashCode, $composer, hashCode, setHash);
     }
     ComposeFunctions.set(materialized, $composer, androidx.compose.ui.node.d_2.c);
     TextKt.b(StringResources.stringResource(R.string.router_test_result_title,$composer), null, 0L, 0L, null,  0L, null, null,  0L,  0, false, 0, 0, ((TypeScale) $composer.consume(f0_2.a)).title, $composer,  0 , 0, 65534);
     TextKt.b(this.text, null, 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, null, $composer,  0 , 0, 131070);
     $composer.end(true);
    }
    else
    {
     $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   case 4:
   {
    ColumnScope $this$Card = (ColumnScope) p1;
    ComposerState $composer = (ComposerState) p2;
    int flags = ((Integer) p3).intValue() ;
    Checks.checkNotNullParameter("$this$Card", $this$Card);
    if ($composer.shouldExecute(flags & 1,  (flags & 0x11) != 16) )
    {
     Modifier modifier = androidx.compose.foundation.layout.h_2.e(ModifierCompanion.INSTANCE, MenuDimens.sectionSpacing);
     androidx.compose.foundation.layout.e_2 measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.defaultHorizontal, $composer, 0);
     int hashCode = Long.hashCode( $composer.compoundKeyHash);
     Modifier2 localMap = $composer.currentCompositionLocalMap();
     Modifier materialized = androidx.compose.ui.b_2.c(modifier, $composer);
     NodeHost.INSTANCE.getClass();
     Function0 factory = androidx.compose.ui.node.d_2.b;
     $composer.startReusableNode();
     if(!$composer.inserting)
     {
      $composer.useNode();
     }else {
      $composer.createNode(factory);
     }
     ComposeFunctions.set(measurePolicy, $composer, androidx.compose.ui.node.d_2.e);
     ComposeFunctions.set(localMap, $composer, androidx.compose.ui.node.d_2.d);
     Function2 setHash = androidx.compose.ui.node.d_2.f;
     if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      Helpers.setCompositeKeyHash(hashCode, $composer, hashCode, setHash);
     }
     ComposeFunctions.set(materialized, $composer, androidx.compose.ui.node.d_2.c);
     TypeScale typography = (TypeScale) $composer.consume(f0_2.a);
     PopUpToBuilder labelStyle = typography.label;
     TextKt.b("\u2705 API Data Captured:", null, 0L, 0L, FontWeights.BOLD, 0L, null, null,  0L,  0, false, 0, 0, labelStyle, $composer,  196614 , 0, 65502);
     // Preview of at most 200 characters of the captured data.
     String preview = StringExt.take(200, this.text) + (this.text.length() > 200 ? "..." : "");
     TextKt.b(preview, androidx.compose.foundation.layout.h_2.h(ModifierCompanion.INSTANCE, 0.0F, 4, 0.0F, 0.0F, 13), 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, ((TypeScale) $composer.consume(f0_2.a)).bodySmall, $composer,  48 , 0, 65532);
     PopUpToBuilder hintStyle = ((TypeScale) $composer.consume(f0_2.a)).bodySmall;
     TextKt.b("(Full data will be included in support email)", androidx.compose.foundation.layout.h_2.h(ModifierCompanion.INSTANCE, 0.0F, 4, 0.0F, 0.0F, 13), ColorUtils.withAlpha(0.7F, ((Palette) $composer.consume(androidx.compose.material3.g_2.a)).secondaryContentColor), 0L, null,  0L, null, null,  0L,  0, false, 0, 0, hintStyle, $composer,  54 , 0, 65528);
     $composer.end(true);
    }
    else
    {
     $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }
   default:
   {
    ColumnScope $this$Card = (ColumnScope) p1;
    ComposerState $composer = (ComposerState) p2;
    int flags = ((Integer) p3).intValue() ;
    Checks.checkNotNullParameter("$this$Card", $this$Card);
    if ($composer.shouldExecute(flags & 1,  (flags & 0x11) != 16) )
    {
     Modifier modifier = androidx.compose.foundation.layout.h_2.e(ModifierCompanion.INSTANCE, MenuDimens.cardPadding);
     androidx.compose.foundation.layout.e_2 measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.defaultHorizontal, $composer, 0);
     int hashCode = Long.hashCode( $composer.compoundKeyHash);
     Modifier2 localMap = $composer.currentCompositionLocalMap();
     Modifier materialized = androidx.compose.ui.b_2.c(modifier, $composer);
     NodeHost.INSTANCE.getClass();
     Function0 factory = androidx.compose.ui.node.d_2.b;
     $composer.startReusableNode();
     if(!$composer.inserting)
     {
      $composer.useNode();
     }else {
      $composer.createNode(factory);
     }
     ComposeFunctions.set(measurePolicy, $composer, androidx.compose.ui.node.d_2.e);
     ComposeFunctions.set(localMap, $composer, androidx.compose.ui.node.d_2.d);
     Function2 setHash = androidx.compose.ui.node.d_2.f;
     if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), Integer.valueOf(hashCode)))
     {
      Helpers.setCompositeKeyHash(hashCode, $composer, hashCode, setHash);
     }
     ComposeFunctions.set(materialized, $composer, androidx.compose.ui.node.d_2.c);
     TypeScale typography = (TypeScale) $composer.consume(f0_2.a);
     PopUpToBuilder titleStyle = typography.title;
     TextKt.b("\ud83d\udccb Manual Router Configuration", null, 0L, 0L, FontWeights.BOLD, 0L, null, null,  0L,  0, false, 0, 0, titleStyle, $composer,  196614 , 0, 65502);
     //// intro
     PopUpToBuilder introStyle = ((TypeScale) $composer.consume(f0_2.a)).body;
     TextKt.b("Follow these steps to manually configure your router's guest network:", androidx.compose.foundation.layout.h_2.h(ModifierCompanion.INSTANCE, 0.0F, MenuDimens.itemSpacing, 0.0F, MenuDimens.sectionSpacing, 5), 0L, 0L, null, 0L, null, null,  0L,  0, false, 0, 0, introStyle, $composer,  54 , 0, 65532);
     // The known admin address is shown in step 1, otherwise the common defaults.
     Iterable steps = CollectionsKt.listOf(new String[]{
             Helpers.concat("1. Log into your router admin panel (usually at ", this.text == null ? "192.168.1.1 or 192.168.0.1" : this.text, ")"),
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
     // The loop of rows sits in its own replace group, closed by end(false) after the loop so the
     // row count may change between compositions.
     $composer.startReplaceGroup(129167717);
     Iterator it = steps.iterator();
     while (it.hasNext())
     {
      String s = (String) it.next();
      //// one row per step
      Modifier rowModifier = androidx.compose.foundation.layout.h_2.g(ModifierCompanion.INSTANCE, 0.0F, 2, 1);
      androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.a, Alignments.defaultVertical, $composer, 0);
      int rowHashCode = Long.hashCode( $composer.compoundKeyHash);
      Modifier2 rowLocalMap = $composer.currentCompositionLocalMap();
      Modifier rowMaterialized = androidx.compose.ui.b_2.c(rowModifier, $composer);
      NodeHost.INSTANCE.getClass();
      Function0 rowFactory = androidx.compose.ui.node.d_2.b;
      // Each step opens its own row node, which must be closed by end(true) within the same
      // iteration.
      $composer.startReusableNode();
      if(!$composer.inserting)
      {
       $composer.useNode();
      }else {
       $composer.createNode(rowFactory);
      }
      ComposeFunctions.set(rowPolicy, $composer, androidx.compose.ui.node.d_2.e);
      ComposeFunctions.set(rowLocalMap, $composer, androidx.compose.ui.node.d_2.d);
      Function2 rowSetHash = androidx.compose.ui.node.d_2.f;
      if ($composer.inserting || !Checks.areEqual($composer.rememberedValue(), Integer.valueOf(rowHashCode)))
      {
       Helpers.setCompositeKeyHash(rowHashCode, $composer, rowHashCode, rowSetHash);
      }
      ComposeFunctions.set(rowMaterialized, $composer, androidx.compose.ui.node.d_2.c);
      TextKt.b(s, null, 0L, 0L, null,  0L, null, null,  0L,  0, false, 0, 0, ((TypeScale) $composer.consume(f0_2.a)).body, $composer,  0 , 0, 65534);
      $composer.end(true);
     }
     // Closes the replace group opened before the loop, not a node.
     $composer.end(false);
     //// important note
     PopUpToBuilder noteStyle = ((TypeScale) $composer.consume(f0_2.a)).body;
     font.FontWeights noteWeight = FontWeights.BOLD;
     TextKt.b("\n\u26a0\ufe0f IMPORTANT: Keep this child's phone on HOME network so it can toggle guest network on/off.", androidx.compose.foundation.layout.h_2.h(ModifierCompanion.INSTANCE, 0.0F, MenuDimens.sectionSpacing, 0.0F, 0.0F, 13), 0L, 0L, noteWeight, 0L, null, null,  0L,  0, false, 0, 0, noteStyle, $composer,  196662 , 0, 65500);
     // Closes the outer column node; the hint below the steps must be emitted before this.
     $composer.end(true);
    }
    else
    {
     $composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
   }

  }
 }

}
