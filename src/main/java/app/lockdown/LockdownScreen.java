/*
 * Builds the body of a lockdown card as a scrollable, padded column. The column holds a bold
 * centred header, an emergency-call button, rows for up to four emergency contacts, an unlock-code
 * field with an optional error line, and an unlock button. All changing data arrives through the
 * constructor's MutableState fields, which the click and input actions receive, so writes to them
 * show up on the next recomposition. Each action object is cached in the composer's remembered
 * slots and is rebuilt only when the inputs it is keyed on change. Those slots must be read in the
 * same order on every pass.
 */
package app.lockdown;

import android.content.Context;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PhoneKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.actions.ContactCallAction;
import app.actions.EmergencyAction;
import app.actions.TextInputHandler;
import app.actions.ScreenClickAction;


import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.lockdown.ContactRowKt;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import components.UiComponents;

import graphics.Colors;

import helpers.ComposeHelpers;
import helpers.Helpers;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import runtime.Updater;

/**
 * A Function3 taking the column scope, the composer and a change bitmask, so it can be passed as
 * the content of a card; the constructor only stores what the content needs.
 */
public final class LockdownScreen implements Function3 {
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
      Intrinsics.checkNotNullParameter(scope, "$this$Card");
      // With changed = 16 (bit 16 set, bit 1 clear), the first argument is false and the composer
      // may skip this pass when nothing is new; other combinations of those bits, such as 0 or 17,
      // make the body run.
      if(composer.shouldExecute((changed & 17) != 16, changed & 1)) {
         Modifier.Companion modifierRoot = Modifier.Companion;
         // The scroll state is remembered, so the scroll position survives recomposition; padding
         // comes after verticalScroll in the chain, so the padding sits inside the scrolled
         // content.
         Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(modifierRoot, 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
         float spacing = 16;
         Modifier paddedModifier = PaddingKt.padding(scrollModifier, spacing);
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
         Function0 factory = ComposeUiNode.Companion.getConstructor();
         // Opens the column's layout node, and everything emitted until endNode becomes its
         // children; a new node is created on first insertion and the existing one is reused
         // afterwards.
         composer.startNode();
         if(composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
         Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
         // The key hash is written only on insertion or when it differs from the remembered value,
         // so an unchanged hash is not pushed again on every pass.
         if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
         }

         Updater.set(materialized, composer, ComposeUiNode.Companion.getSetModifier());
         String header = StringResources_androidKt.stringResource(R.string.lockdown_emergency_header, composer);
         long headerSize = TextUnitKt.getSp(16);
         FontWeight headerFont = FontWeight.Companion.getBold();
         long textColor = Colors.TEXT;
         TextKt.Text(header, SizeKt.fillMaxWidth(modifierRoot, 1.0F), textColor, headerSize, headerFont, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 200112, 0, 130512);
         SpacerKt.Spacer(SizeKt.height(modifierRoot, spacing), composer);
         Object[] formatArgs = new Object[1];
         String emergencyNumber = this.emergencyNumber;
         formatArgs[0] = emergencyNumber;
         String callLabel = StringResources_androidKt.stringResource(R.string.lockdown_call_emergency, formatArgs, composer);
         Function0 onCall = this.onCall;
         boolean callChanged = composer.changed(onCall);
         Context context = this.context;
         boolean emergencyChanged = callChanged | composer.changedInstance(context);
         // Remembered slots are read by position, so the order of the rememberedValue calls here
         // and below must stay fixed; the emergency action is rebuilt only when onCall or the
         // context instance changes.
         Object emergencyAction = composer.rememberedValue();
         MutableState callState = this.callState;
         Object empty = Composer.Companion.getEmpty();
         if(emergencyChanged || emergencyAction == empty) {
            emergencyAction = new EmergencyAction(onCall, context, emergencyNumber, callState);
            composer.updateRememberedValue(emergencyAction);
         }

         Function0 onEmergencyCall = (Function0)emergencyAction;
         ImageVector phoneIcon = PhoneKt.getPhone(Icons.Filled.INSTANCE);
         UiComponents.IconLabelButton(callLabel, onEmergencyCall, null, false, phoneIcon, composer, 0);
         float smallGap = 12;
         SpacerKt.Spacer(SizeKt.height(modifierRoot, smallGap), composer);
         // The contact rows sit in their own replace group, so a change in how many rows are
         // emitted does not shift the remembered slots that follow.
         composer.startReplaceGroup(-275100538);

         // Only the first four contacts are shown
         for(EmergencyContact contact : (List<EmergencyContact>)CollectionsKt.take((List)this.contacts.getValue(), 4)) {
            // Each row uses two remembered slots: a call action keyed on onCall, the context, the
            // contact and the preferences manager, and a click action keyed on the contact and
            // preferences manager. Seven contacts give four rows; an empty list gives none,
            // leaving just the spacers.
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
               stateAction = new ScreenClickAction(contact, preferencesManager, this.contactDetailState, this.contactOptionState, this.contactActionState, 2);
               composer.updateRememberedValue(stateAction);
            }

            ContactRowKt.ContactRow(contact, onContactCall, (Function0)stateAction, preferencesManager, composer, 0);
            SpacerKt.Spacer(SizeKt.height(modifierRoot, 8), composer);
         }

         composer.endReplaceGroup();
         SpacerKt.Spacer(SizeKt.height(modifierRoot, spacing), composer);
         String codeHeader = StringResources_androidKt.stringResource(R.string.lockdown_unlock_code_header, composer);
         long codeHeaderSize = TextUnitKt.getSp(16);
         FontWeight codeHeaderFont = FontWeight.Companion.getBold();
         long fieldColor = Colors.TEXT;
         TextKt.Text(codeHeader, SizeKt.fillMaxWidth(modifierRoot, 1.0F), fieldColor, codeHeaderSize, codeHeaderFont, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 200112, 0, 130512);
         MutableState unlockCode = this.unlockCode;
         String code = (String)Helpers.spacerThenValue(modifierRoot, smallGap, composer, unlockCode);
         KeyboardOptions keyboard = new KeyboardOptions(3);
         // Text, cursor and border colours all derive from Colors.TEXT, with copies at 0.7 and 0.5
         // alpha used for some of the field's states.
         TextFieldColors colors = OutlinedTextFieldDefaults.INSTANCE.colors(fieldColor, fieldColor, 0L, 0L, 0L, fieldColor, Color.copy(fieldColor, 0.7F), 0L, 0L, 0L, 0L, Color.copy(fieldColor, 0.7F), Color.copy(fieldColor, 0.5F), composer, 1744824316);
         Modifier fieldModifier = SizeKt.fillMaxWidth(modifierRoot, 1.0F);
         Object onCodeChange = composer.rememberedValue();
         MutableState showError = this.showError;
         MutableState codeState;
         // The input handler is remembered with no keys and never rebuilt, so it keeps the
         // unlockCode and showError states it was given on first composition; codeState refers to
         // unlockCode in both branches.
         if(onCodeChange == empty) {
            onCodeChange = new TextInputHandler(codeState = unlockCode, showError, 16);
            composer.updateRememberedValue(onCodeChange);
         } else {
            codeState = unlockCode;
         }

         OutlinedTextFieldKt.OutlinedTextField(code, (Function1)onCodeChange, fieldModifier, false, false, null, null, LockdownSingletons.PLACEHOLDER, null, null, false, null, keyboard, null, true, 0, 0, null, colors, composer, 12583344, 12779520, 0, 4030328);
         // The error line is emitted only while showError holds true, with its text read from
         // errorMessage; the two branches open groups with different keys, so their slots stay
         // apart.
         boolean errorShown = (Boolean)showError.getValue();
         MutableState errorMessage = this.errorMessage;
         if(errorShown) {
            composer.startReplaceGroup(65622236);
            String message = (String)errorMessage.getValue();
            long errorColor = LockdownColors.errorColor;
            long errorSize = TextUnitKt.getSp(14);
            TextKt.Text(message, PaddingKt.padding(modifierRoot, 0.0F, 8, 0.0F, 0.0F), errorColor, errorSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056);
         } else {
            composer.startReplaceGroup(39673717);
         }

         composer.endReplaceGroup();
         SpacerKt.Spacer(SizeKt.height(modifierRoot, spacing), composer);
         String unlockLabel = StringResources_androidKt.stringResource(R.string.lockdown_unlock_button, composer);
         // The unlock button is enabled only for a full four-digit code
         boolean codeComplete = ((String)codeState.getValue()).length() == 4;
         ButtonStyle style = ButtonStyle.PRIMARY;
         boolean contextChanged = composer.changedInstance(context);
         Function0 onUnlock = this.onUnlock;
         boolean unlockChanged = composer.changed(onUnlock) | contextChanged;
         Object unlockAction = composer.rememberedValue();
         // The unlock action is rebuilt when onUnlock or the context changes, and it receives the
         // code, showError and errorMessage states. The button is enabled only when codeComplete
         // holds: "1234" enables it, while "123" or "12345" leaves it disabled.
         if(unlockChanged || unlockAction == empty) {
            ScreenClickAction continuation = new ScreenClickAction(context, onUnlock, codeState, showError, errorMessage);
            composer.updateRememberedValue(continuation);
            unlockAction = continuation;
         }

         UiComponents.AppButton(unlockLabel, (Function0)unlockAction, null, style, codeComplete, null, false, composer, 3072, 228);
         // Closes the column node opened by startNode; every child above must be emitted between
         // the two calls.
         composer.endNode();
      } else {
         // On a skipped pass, the composer keeps this group's previous output unchanged.
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
