/*
 * Draws the body of a dialog for texting an emergency contact, as the content lambda of a Card
 * whose ColumnScope it receives. The body is a padded, centred column: a bold title, a scrollable
 * card of earlier messages when the list is not empty, an outlined text field with a character
 * counter, and a row with Cancel and Send buttons. The text shown comes from the message field,
 * and edits leave only through onMessageChange, so the caller must compose this again with the new
 * text for typing to appear. Each layout node opened with startReusableNode must be closed by a
 * matching endNode in the same order.
 */
package com.gartevo.icalledtwice.lockdown;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import callbacks.BoundCallback;

import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import content.MessageListContent;

import dialogs.DialogSlots;

import graphics.WarningCardColors;

import helpers.ComposeHelpers;
import helpers.Helpers;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

import theme.ColorScheme;

/**
 * Composable card content, invoked by Compose with the card's ColumnScope, the Composer and the
 * change bitmask; every input it draws is fixed at construction, so new text or a new list state
 * needs a new instance.
 */
public final class TextCompositionDialogContent implements Function3 {
   public final EmergencyContact contact;
   /**
    * List state read for both the emptiness check and the message count that keys the scroll
    * effect, so reads here let recomposition follow list changes.
    */
   public final MutableState messages;
   public final String message;
   public final Function1 onMessageChange;
   public final Function0 onCancel;
   public final Function0 onSend;

   public TextCompositionDialogContent(EmergencyContact contact, MutableState messages, String message, Function1 onMessageChange, Function0 onCancel, Function0 onSend) {
      this.contact = contact;
      this.messages = messages;
      this.message = message;
      this.onMessageChange = onMessageChange;
      this.onCancel = onCancel;
      this.onSend = onSend;
   }

   /**
    * Emits the whole body in one pass and always returns Unit; when the skip check fails it reuses
    * the previous output instead of rebuilding.
    */
   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ColumnScope scope = (ColumnScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkNotNullParameter(scope, "$this$Card");
      // When the change bits show no input changed and the composer allows skipping, the else
      // branch skips the group instead of emitting again.
      if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
         Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
         float spacing = 16;
         Modifier columnModifier = PaddingKt.padding(fill, spacing);
         Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
         // Children stack from the top and are centred horizontally, which is why the counter
         // below overrides its own alignment.
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
         int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
         Updater.set(columnPolicy, composer, setMeasurePolicy);
         Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
         Updater.set(columnLocals, composer, setLocals);
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash is written only on first insertion or when it differs from the remembered
         // one, which avoids a node update on every recomposition.
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
         }

         Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
         Updater.set(columnMaterialized, composer, setModifier);
         EmergencyContact contact = this.contact;
         // The title is "Text " followed by the contact's display name, drawn at 18 sp in bold
         // with the theme accent.
         String title = "Text " + contact.getDisplayName();
         long titleSize = TextUnitKt.getSp(18);
         FontWeight titleWeight = FontWeight.Companion.getBold();
         long accent = ColorScheme.accent;
         TextKt.Text(title, null, accent, titleSize, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
         Modifier.Companion modifierRoot = Modifier.Companion;
         MutableState messages = this.messages;
         // The helper's result is treated as a Collection, and only its emptiness picks which
         // branch runs; an empty list shows no history card and no extra spacer.
         boolean empty = ((Collection)Helpers.spacerThenValue(modifierRoot, spacing, composer, messages)).isEmpty();
         Object emptyValue = Composer.Companion.getEmpty();
         if (!empty) {
            // The two branches open groups with different keys, so Compose treats a change from
            // empty to non-empty as different content; both must open a group because one
            // endReplaceGroup below closes either.
            composer.startReplaceGroup(1754980572);
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
            Integer messageCount = ((List)messages.getValue()).size();
            boolean scrollChanged = composer.changed(scrollState);
            Object scrollEffect = composer.rememberedValue();
            // The effect is rebuilt only on first composition or when the scroll state object
            // changes, so it keeps pointing at the state the card uses.
            if (scrollChanged || scrollEffect == emptyValue) {
               scrollEffect = ScrollToEndKt.scrollToEndEffect(scrollState);
               composer.updateRememberedValue(scrollEffect);
            }

            // Re-run the scroll effect whenever the number of messages changes
            EffectsKt.LaunchedEffect(messageCount, (Function2)scrollEffect, composer, 0);
            // Weight 1 with fill makes the history card take the vertical space left over by the
            // other children; its background is the light warning colour at 5% alpha.
            CardKt.Card(ColumnScopeInstance.INSTANCE.weight(SizeKt.fillMaxWidth(modifierRoot, 1.0F), 1f, true), null, CardDefaults.INSTANCE.cardColors(Color.copy(WarningCardColors.light, 0.05F), 0L, composer, 6, 14), null, null, ComposableLambdaKt.rememberComposableLambda(-1818176319, true, new MessageListContent(scrollState, messages, contact), composer, 54), composer, 196608, 26);
            SpacerKt.Spacer(SizeKt.height(modifierRoot, spacing), composer);
         } else {
            composer.startReplaceGroup(1717067758);
         }

         composer.endReplaceGroup();
         // The field fills the width with a minimum height of 120 dp; a NaN maximum is Compose's
         // unspecified value, so the field can grow without an upper bound.
         Modifier fieldModifier = SizeKt.heightIn(SizeKt.fillMaxWidth(modifierRoot, 1.0F), 120, Float.NaN);
         long fieldAccent = ColorScheme.secondaryAccent;
         long muted = WarningCardColors.muted;
         long light = WarningCardColors.light;
         TextFieldColors fieldColors = OutlinedTextFieldDefaults.INSTANCE.colors(light, light, 0L, fieldAccent, 0L, fieldAccent, muted, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477244);
         String message = this.message;
         // onMessageChange receives each edit, but the field keeps showing this.message until the
         // caller recomposes with new text.
         OutlinedTextFieldKt.OutlinedTextField(message, this.onMessageChange, fieldModifier, false, false, null, DialogSlots.label, DialogSlots.placeholder, null, null, false, null, null, null, false, 5, 0, null, fieldColors, composer, 14156160, 100663296, 0, 3931960);
         // For a 45-character message the text is "45 / 160 characters". The length counts UTF-16
         // code units, so some emoji count as two.
         String counterText = message.length() + " / 160 characters";
         long counterSize = TextUnitKt.getSp(12);
         // The counter turns to the accent color once the message is over 160 characters
         long counterColor = message.length() > 160 ? accent : muted;
         Alignment.Horizontal counterAlignment = Alignment.Companion.getEnd();
         // The counter is right-aligned by its own modifier inside the centred column.
         TextKt.Text(counterText, scope.align(Modifier.Companion, counterAlignment), counterColor, counterSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
         SpacerKt.Spacer(SizeKt.height(modifierRoot, spacing), composer);
         Modifier rowModifier = SizeKt.fillMaxWidth(modifierRoot, 1.0F);
         // Buttons sit 8 dp apart and are vertically centred in a row that fills the width.
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy(8), Alignment.Companion.getCenterVertically(), composer, 6);
         int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Updater.set(rowPolicy, composer, setMeasurePolicy);
         Updater.set(rowLocals, composer, setLocals);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            ComposeHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
         }

         Updater.set(rowMaterialized, composer, setModifier);
         ButtonStyle cancelStyle = ButtonStyle.SECONDARY;
         // Both buttons use weight 1, so they split the row width equally after the 8 dp gap.
         Modifier cancelModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
         UiComponents.AppButton("Cancel", this.onCancel, cancelModifier, cancelStyle, false, null, false, composer, 12585990, 112);
         ButtonStyle sendStyle = ButtonStyle.PRIMARY;
         Modifier sendModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
         // The send callback is rebuilt whenever the message or onSend changes, so pressing Send
         // never uses a callback built for older text.
         boolean messageChanged = composer.changed(message);
         Function0 onSend = this.onSend;
         boolean inputsChanged = messageChanged | composer.changed(onSend);
         Object sendAction = composer.rememberedValue();
         if (inputsChanged || sendAction == emptyValue) {
            sendAction = new BoundCallback(11, message, onSend);
            composer.updateRememberedValue(sendAction);
         }

         // Send takes the cached BoundCallback, built from the current message and onSend; Cancel
         // calls onCancel directly.
         UiComponents.AppButton("Send", (Function0)sendAction, sendModifier, sendStyle, true, null, false, composer, 12610566, 96);
         // The first endNode closes the button row and the second closes the outer column;
         // removing or reordering either leaves the node tree unbalanced.
         composer.endNode();
         composer.endNode();
      } else {
         // Skipping keeps the nodes emitted last time, which is valid only because no input
         // changed.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
