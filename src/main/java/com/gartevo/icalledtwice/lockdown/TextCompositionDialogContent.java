package com.gartevo.icalledtwice.lockdown;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.e_2;
import androidx.compose.foundation.layout.m_2;
import androidx.compose.foundation.r_2;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.s_2;
import androidx.compose.material3.t_2;
import androidx.compose.ui.Modifier;

import callbacks.BoundCallback;

import checks.Intrinsics;

import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import content.MessageListContent;

import dialogs.DialogSlots;

import functions.ComposableCard;
import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.ColorUtils;

import java.util.Collection;
import java.util.List;

import lambdas.ComposableLambdas;

import lang.Unit;

import layout.ColumnScope;
import layout.RowModifiers;
import layout.Spacers;

import material.CardColorDefaults;
import material.TextStyleHolder;

import node.UiNode;

import outlined.SharedCalls;

import runtime.ComposeFunctions;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.EmptyValue;
import runtime.Modifier2;
import runtime.MutableState;

import text.FontWeights;

import theme.ColorScheme;

import ui.Alignment;
import ui.AlignmentOptions;
import ui.HorizontalAlignment;

import units.TextUnits;

public final class TextCompositionDialogContent implements ComposableCard {
   public final EmergencyContact contact;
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

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ColumnScope scope = (ColumnScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkNotNullParameter("$this$Card", scope);
      // Body of the card's column. Bit 0 of changed forces execution; when bits 0 and 4 together
      // equal 16, nothing this lambda reads has changed, so the whole group is skipped.
      if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
         FillElement fill = m_2.b;
         float spacing = 16;
         // The column fills the card and pads every side by 16 dp. The same 16 is reused for the
         // vertical spacers.
         Modifier columnModifier = androidx.compose.foundation.layout.h_2.e(fill, spacing);
         HorizontalAlignment horizontalAlignment = AlignmentOptions.centerHorizontally;
         e_2 columnPolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, horizontalAlignment, composer, 48);
         int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
         Modifier2 columnLocals = composer.currentCompositionLocalMap();
         Modifier columnMaterialized = androidx.compose.ui.b_2.c(columnModifier, composer);
         UiNode.Companion.getClass();
         Function0 nodeFactory = androidx.compose.ui.node.d_2.b;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Function2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
         ComposeFunctions.set(columnPolicy, composer, setMeasurePolicy);
         Function2 setLocals = androidx.compose.ui.node.d_2.d;
         ComposeFunctions.set(columnLocals, composer, setLocals);
         Function2 setKeyHash = androidx.compose.ui.node.d_2.f;
         // The key hash is written only on first insertion or when it differs from the remembered
         // value, which avoids a node update on every recomposition.
         if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            SharedCalls.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
         }

         Function2 setModifier = androidx.compose.ui.node.d_2.c;
         ComposeFunctions.set(columnMaterialized, composer, setModifier);
         EmergencyContact contact = this.contact;
         String title = SharedCalls.concat("Text ", contact.getDisplayName());
         long titleSize = TextUnits.sp(18);
         FontWeights titleWeight = FontWeights.bold;
         long accent = ColorScheme.accent;
         TextKt.b(title, null, accent, titleSize, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
         Alignment modifierRoot = Alignment.INSTANCE;
         MutableState messages = this.messages;
         // The spacer is emitted before the history check. When the history is empty, no list
         // card, scroll state or scroll effect is created, so the field sits right under the
         // title.
         boolean empty = ((Collection)SharedCalls.spacerAndValue(modifierRoot, spacing, composer, messages)).isEmpty();
         EmptyValue emptyValue = ComposerDefaults.EMPTY;
         if (!empty) {
            // The two branches use different group keys so the composer never reuses list slots
            // for the empty layout. Both groups are closed by the single end call after the if.
            composer.startReplaceGroup(1754980572);
            r_2 scrollState = androidx.compose.foundation.c_2.k(composer);
            Integer messageCount = ((List)messages.getValue()).size();
            boolean scrollChanged = composer.changed(scrollState);
            Object scrollEffect = composer.rememberedValue();
            // The scroll effect is rebuilt only when the scroll state instance changes. Message
            // count changes restart it through the effect key below, not by replacing it.
            if (scrollChanged || scrollEffect == emptyValue) {
               scrollEffect = new LockdownActivityKt$TextCompositionDialog$2$1$1$1$1(scrollState, null);
               composer.updateRememberedValue(scrollEffect);
            }

            // Re-run the scroll effect whenever the number of messages changes
            ComposeFunctions.launchedEffect(messageCount, composer, (Function2)scrollEffect);
            // The message list card takes the remaining height through its weight, so the text
            // field, counter and buttons below always keep their size.
            CardKt.a(ColumnScope.weighted(m_2.c(modifierRoot, 1.0F)), null, CardColorDefaults.colors(ColorUtils.withAlpha(0.05F, ColorUtils.light), 0L, composer, 6, 14), null, null, ComposableLambdas.rememberComposableLambda(-1818176319, new MessageListContent(scrollState, messages, contact), composer), composer, 196608, 26);
            Spacers.spacer(m_2.d(modifierRoot, spacing), composer);
         } else {
            composer.startReplaceGroup(1717067758);
         }

         composer.end(false);
         Modifier fieldModifier = m_2.e(m_2.c(modifierRoot, 1.0F), 120, Float.NaN);
         s_2 fieldDefaults = s_2.a;
         long fieldAccent = ColorScheme.secondaryAccent;
         long muted = ColorUtils.muted;
         long light = ColorUtils.light;
         TextStyleHolder fieldColors = s_2.c(light, light, 0L, fieldAccent, 0L, fieldAccent, muted, 0L, 0L, 0L, 0L, 0L, 0L, composer, 2147477244);
         String message = this.message;
         t_2.a(message, this.onMessageChange, fieldModifier, false, false, null, DialogSlots.label, DialogSlots.placeholder, null, null, false, null, null, null, false, 5, 0, null, fieldColors, composer, 14156160, 100663296, 0, 3931960);
         // Shows the current length against a 160-character figure, for example "42 / 160
         // characters". Longer text is not blocked or trimmed here.
         String counterText = message.length() + " / 160 characters";
         long counterSize = TextUnits.sp(12);
         // The counter turns to the accent color once the message is over 160 characters
         long counterColor = message.length() > 160 ? accent : muted;
         HorizontalAlignment counterAlignment = AlignmentOptions.end;
         TextKt.b(counterText, new HorizontalAlignElement(counterAlignment), counterColor, counterSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
         Spacers.spacer(m_2.d(modifierRoot, spacing), composer);
         Modifier rowModifier = m_2.c(modifierRoot, 1.0F);
         // Children of the row are spaced 8 dp apart and centered vertically. Both buttons use a
         // weight, so they share the width equally.
         androidx.compose.foundation.layout.l_2 rowPolicy = RowKt.a(androidx.compose.foundation.layout.a_2.g(8), AlignmentOptions.centerVertically, composer, 6);
         int rowKeyHash = Long.hashCode(composer.compositeKeyHash);
         Modifier2 rowLocals = composer.currentCompositionLocalMap();
         Modifier rowMaterialized = androidx.compose.ui.b_2.c(rowModifier, composer);
         // This row node is built with the same factory and setters as the column above, so both
         // follow one node-setup sequence.
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         ComposeFunctions.set(rowPolicy, composer, setMeasurePolicy);
         ComposeFunctions.set(rowLocals, composer, setLocals);
         if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            SharedCalls.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
         }

         ComposeFunctions.set(rowMaterialized, composer, setModifier);
         ButtonStyle cancelStyle = ButtonStyle.SECONDARY;
         Modifier cancelModifier = RowModifiers.weighted();
         UiComponents.button("Cancel", this.onCancel, cancelModifier, cancelStyle, false, null, false, composer, 12585990, 112);
         ButtonStyle sendStyle = ButtonStyle.PRIMARY;
         Modifier sendModifier = RowModifiers.weighted();
         // The send callback is captured with the current message. It must be rebuilt whenever the
         // text or the onSend function changes, or Send would hand back stale text.
         boolean messageChanged = composer.changed(message);
         Function0 onSend = this.onSend;
         boolean inputsChanged = messageChanged | composer.changed(onSend);
         Object sendAction = composer.rememberedValue();
         if (inputsChanged || sendAction == emptyValue) {
            // Binds onSend to the message value from this composition. The leading 11 is passed
            // unchanged to BoundCallback.
            sendAction = new BoundCallback(11, message, onSend);
            composer.updateRememberedValue(sendAction);
         }

         // Send is the only button passed true in this parameter position, while Cancel gets
         // false.
         UiComponents.button("Send", (Function0)sendAction, sendModifier, sendStyle, true, null, false, composer, 12610566, 96);
         // The first end closes the row node and the second closes the column node, in reverse
         // order of how they were opened.
         composer.end(true);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
