package app.lockdown;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.m_2;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.s_2;
import androidx.compose.material3.t_2;
import androidx.compose.ui.Modifier;

import app.actions.ContactCallAction;
import app.actions.EmergencyAction;
import app.actions.TextInputHandler;
import app.actions.UiStateContinuation;

import app.switchui.ColorScheme;

import collections.CollectionUtils;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.lockdown.LockdownKt;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import fieldstyle.FieldColors;

import fonts.FontFamily;

import functions.ComposableCard;
import functions.Function0;
import functions.Function1;
import functions.Function2;

import graphics.Colors;
import graphics.SolidBrush;

import helpers.Helpers;

import icons.IconCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import layout.ColumnScope;
import layout.Spacers;

import nodes.UiNodeFactory;

import res.StringResources;

import runtime.ComposeFunctions;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.Modifier2;
import runtime.MutableState;
import runtime.StateHolder;

import runtimeutil.Intrinsics;

import textfield.KeyboardConfig;

import textstyle.TextAlignment;

import uicore.Alignments;
import uicore.ModifierRoot;

import unit.Unit;

import units.TextUnits;

import vectors.LineNode;
import vectors.PathBuilder;
import vectors.VectorBuilder;
import vectors.VectorDefaults;
import vectors.VectorImage;

public final class LockdownScreen implements ComposableCard {
   public final String emergencyNumber;
   public final Function0 onCall;
   public final Context context;
   public final Function0 onUnlock;
   public final MutableState callState;
   public final MutableState contacts;
   public final PreferencesManager preferencesManager;
   public final MutableState contactCallState;
   public final MutableState contactDetailState;
   public final MutableState contactOptionState;
   public final MutableState contactActionState;
   public final MutableState unlockCode;
   public final MutableState showError;
   public final MutableState errorMessage;

   public LockdownScreen(String emergencyNumber, Function0 onCall, Context context, Function0 onUnlock, MutableState callState, MutableState contacts, PreferencesManager preferencesManager, MutableState contactCallState, MutableState contactDetailState, MutableState contactOptionState, MutableState contactActionState, MutableState unlockCode, MutableState showError, MutableState errorMessage) {
      this.emergencyNumber = emergencyNumber;
      this.onCall = onCall;
      this.context = context;
      this.onUnlock = onUnlock;
      this.callState = callState;
      this.contacts = contacts;
      this.preferencesManager = preferencesManager;
      this.contactCallState = contactCallState;
      this.contactDetailState = contactDetailState;
      this.contactOptionState = contactOptionState;
      this.contactActionState = contactActionState;
      this.unlockCode = unlockCode;
      this.showError = showError;
      this.errorMessage = errorMessage;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ColumnScope scope = (ColumnScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Intrinsics.checkParameter("$this$Card", scope);
      if(composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
         ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
         Modifier scrollModifier = androidx.compose.foundation.c_2.l(m_2.c(modifierRoot, 1.0F), androidx.compose.foundation.c_2.k(composer));
         float spacing = 16;
         Modifier paddedModifier = androidx.compose.foundation.layout.h_2.e(scrollModifier, spacing);
         androidx.compose.foundation.layout.e_2 measurePolicy = ColumnKt.a(androidx.compose.foundation.layout.a_2.c, Alignments.START, composer, 0);
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         Modifier2 locals = composer.currentLocals();
         Modifier materialized = androidx.compose.ui.b_2.c(paddedModifier, composer);
         UiNodeFactory.INSTANCE.getClass();
         Function0 factory = androidx.compose.ui.node.d_2.b;
         composer.startNode();
         if(composer.inserting) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposeFunctions.set(measurePolicy, composer, androidx.compose.ui.node.d_2.e);
         ComposeFunctions.set(locals, composer, androidx.compose.ui.node.d_2.d);
         Function2 setKeyHash = androidx.compose.ui.node.d_2.f;
         if(composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            Helpers.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
         }

         ComposeFunctions.set(materialized, composer, androidx.compose.ui.node.d_2.c);
         String header = StringResources.stringResource(R.string.lockdown_emergency_header, composer);
         long headerSize = TextUnits.sp(16);
         FontFamily headerFont = FontFamily.HEADER;
         long textColor = Colors.TEXT;
         TextKt.b(header, m_2.c(modifierRoot, 1.0F), textColor, headerSize, headerFont, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 200112, 0, 130512);
         Spacers.spacer(m_2.d(modifierRoot, spacing), composer);
         Object[] formatArgs = new Object[1];
         String emergencyNumber = this.emergencyNumber;
         formatArgs[0] = emergencyNumber;
         String callLabel = StringResources.stringResourceWithArgs(R.string.lockdown_call_emergency, formatArgs, composer);
         Function0 onCall = this.onCall;
         boolean callChanged = composer.changed(onCall);
         Context context = this.context;
         boolean emergencyChanged = callChanged | composer.changedInstance(context);
         Object emergencyAction = composer.rememberedValue();
         MutableState callState = this.callState;
         StateHolder empty = ComposerDefaults.EMPTY;
         if(emergencyChanged || emergencyAction == empty) {
            emergencyAction = new EmergencyAction(onCall, context, emergencyNumber, callState);
            composer.updateRememberedValue(emergencyAction);
         }

         Function0 onEmergencyCall = (Function0)emergencyAction;
         VectorImage phoneIcon = IconCache.phone;
         if(phoneIcon == null) {
            VectorBuilder builder = new VectorBuilder("Filled.Phone", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            EmptyList emptyClip = VectorDefaults.EMPTY_CLIP;
            SolidBrush fill = new SolidBrush(Colors.FILL);
            PathBuilder path = new PathBuilder(0);
            path.moveTo(6.62F, 10.79F);
            path.curveToRelative(1.44F, 2.83F, 3.76F, 5.14F, 6.59F, 6.59F);
            path.lineToRelative(2.2F, -2.2F);
            path.curveToRelative(0.27F, -0.27F, 0.67F, -0.36F, 1.02F, -0.24F);
            path.curveToRelative(1.12F, 0.37F, 2.33F, 0.57F, 3.57F, 0.57F);
            path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
            LineNode lineNode = new LineNode(20.0F);
            ArrayList nodes = path.nodes;
            nodes.add(lineNode);
            path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
            path.curveToRelative(-9.39F, 0.0F, -17.0F, -7.61F, -17.0F, -17.0F);
            path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
            path.horizontalLineToRelative(3.5F);
            path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
            path.curveToRelative(0.0F, 1.25F, 0.2F, 2.45F, 0.57F, 3.57F);
            path.curveToRelative(0.11F, 0.35F, 0.03F, 0.74F, -0.25F, 1.02F);
            path.lineToRelative(-2.2F, 2.2F);
            path.close();
            VectorBuilder.addPath(builder, nodes, fill);
            phoneIcon = builder.build();
            IconCache.phone = phoneIcon;
         }

         UiComponents.iconButton(callLabel, onEmergencyCall, null, false, phoneIcon, composer, 0);
         float smallGap = 12;
         Spacers.spacer(m_2.d(modifierRoot, smallGap), composer);
         composer.startGroup(-275100538);

         // Only the first four contacts are shown
         for(EmergencyContact contact : (List<EmergencyContact>)CollectionUtils.take(4, (List)this.contacts.getValue())) {
            boolean contactChanged = composer.changed(onCall) | composer.changedInstance(context) | composer.changedInstance(contact);
            PreferencesManager preferencesManager = this.preferencesManager;
            boolean callActionChanged = contactChanged | composer.changedInstance(preferencesManager);
            Object callAction = composer.rememberedValue();
            if(callActionChanged || callAction == empty) {
               ContactCallAction contactCallAction = new ContactCallAction(onCall, context, contact, preferencesManager, callState, this.contactCallState);
               composer.updateRememberedValue(contactCallAction);
               callAction = contactCallAction;
            }

            Function0 onContactCall = (Function0)callAction;
            boolean stateChanged = composer.changedInstance(contact) | composer.changedInstance(preferencesManager);
            Object stateAction = composer.rememberedValue();
            if(stateChanged || stateAction == empty) {
               stateAction = new UiStateContinuation(contact, preferencesManager, this.contactDetailState, this.contactOptionState, this.contactActionState, 2);
               composer.updateRememberedValue(stateAction);
            }

            LockdownKt.contactRow(contact, onContactCall, (Function0)stateAction, preferencesManager, composer, 0);
            Spacers.spacer(m_2.d(modifierRoot, 8), composer);
         }

         composer.end(false);
         Spacers.spacer(m_2.d(modifierRoot, spacing), composer);
         String codeHeader = StringResources.stringResource(R.string.lockdown_unlock_code_header, composer);
         long codeHeaderSize = TextUnits.sp(16);
         FontFamily codeHeaderFont = FontFamily.HEADER;
         long fieldColor = Colors.TEXT;
         TextKt.b(codeHeader, m_2.c(modifierRoot, 1.0F), fieldColor, codeHeaderSize, codeHeaderFont, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 200112, 0, 130512);
         MutableState unlockCode = this.unlockCode;
         String code = (String)Helpers.spacerThenValue(modifierRoot, smallGap, composer, unlockCode);
         KeyboardConfig keyboard = new KeyboardConfig(3, 123);
         s_2 defaults = s_2.a;
         FieldColors colors = s_2.c(fieldColor, fieldColor, 0L, 0L, 0L, fieldColor, Colors.withAlpha(0.7F, fieldColor), 0L, 0L, 0L, 0L, Colors.withAlpha(0.7F, fieldColor), Colors.withAlpha(0.5F, fieldColor), composer, 1744824316);
         Modifier fieldModifier = m_2.c(modifierRoot, 1.0F);
         Object onCodeChange = composer.rememberedValue();
         MutableState showError = this.showError;
         MutableState codeState;
         if(onCodeChange == empty) {
            onCodeChange = new TextInputHandler(codeState = unlockCode, showError, 16);
            composer.updateRememberedValue(onCodeChange);
         } else {
            codeState = unlockCode;
         }

         t_2.a(code, (Function1)onCodeChange, fieldModifier, false, false, null, null, LockdownSingletons.PLACEHOLDER, null, null, false, null, keyboard, null, true, 0, 0, null, colors, composer, 12583344, 12779520, 0, 4030328);
         boolean errorShown = (Boolean)showError.getValue();
         MutableState errorMessage = this.errorMessage;
         if(errorShown) {
            composer.startGroup(65622236);
            String message = (String)errorMessage.getValue();
            long errorColor = ColorScheme.errorColor;
            long errorSize = TextUnits.sp(14);
            TextKt.b(message, androidx.compose.foundation.layout.h_2.h(modifierRoot, 0.0F, 8, 0.0F, 0.0F, 13), errorColor, errorSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056);
         } else {
            composer.startGroup(39673717);
         }

         composer.end(false);
         Spacers.spacer(m_2.d(modifierRoot, spacing), composer);
         String unlockLabel = StringResources.stringResource(R.string.lockdown_unlock_button, composer);
         // The unlock button is enabled only for a full four-digit code
         boolean codeComplete = ((String)codeState.getValue()).length() == 4;
         ButtonStyle style = ButtonStyle.PRIMARY;
         boolean contextChanged = composer.changedInstance(context);
         Function0 onUnlock = this.onUnlock;
         boolean unlockChanged = composer.changed(onUnlock) | contextChanged;
         Object unlockAction = composer.rememberedValue();
         if(unlockChanged || unlockAction == empty) {
            UiStateContinuation continuation = new UiStateContinuation(context, onUnlock, codeState, showError, errorMessage);
            composer.updateRememberedValue(continuation);
            unlockAction = continuation;
         }

         UiComponents.button(unlockLabel, (Function0)unlockAction, null, style, codeComplete, null, false, composer, 3072, 228);
         composer.end(true);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
