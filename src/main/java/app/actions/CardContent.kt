/*
 * Draws the bodies of several cards as composable lambdas. caseIndex picks which body invoke runs,
 * and captured and extra carry that body's two inputs. Each case casts its arguments to the types
 * it expects, so a wrong pairing of index and inputs fails with a ClassCastException during
 * composition. Cases 1, 3 and the default each build a Column node by hand: they open a reusable
 * node, set its measure policy, locals, key hash and modifier, emit their children, then close it
 * with endNode. Every drawing case first asks the composer whether to run and otherwise skips to
 * the group end.
 */
package app.actions

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import calllog.LockdownMessage
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt
import components.CardTitle
import theme.AppColors
import theme.Dimens
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Function3 shape fits a content lambda that takes a scope, the Composer and the changed
 * flags. invoke returns Unit in every case.
 */
public final class CardContent(val caseIndex: Int, val captured: Any?, val extra: Any?) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
  override operator fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
    when (caseIndex) {
      // Case 0 is a warning card that shows the missed-call count and the last missed caller.
      0 -> { val missedCallCount: IntState = captured as IntState
        val lastMissedCaller: MutableState<String?> = extra as MutableState<String?>
        val itemScope: LazyItemScope = scopeArg as LazyItemScope
        val composer: Composer = composerArg as Composer
        val changed: Int = changedArg as Int
        // Passes true, so the body runs, unless the two skip bits read exactly 16. For example,
        // changed = 16 gives 16 and 17 = 16, which passes false and lets the composer skip.
        // Changed = 0 or 17 passes true. When the body is skipped, skipToGroupEnd keeps the output
        // of the last run.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // intValue and value are read inside this scope, so a change to either state invalidates
          // this card body.
          MonitorScreenKt.WarningCard(missedCallCount.intValue, lastMissedCaller.value, composer, 0)
        } else {
          composer.skipToGroupEnd()
        } }
      // Case 1 is a status card: a bold header, a spacer, then one row per (label, granted) pair
      // in list order.
      1 -> { val monitorData: List<Pair<String, Boolean>> = captured as List<Pair<String, Boolean>>
        val detectionMethod: String = extra as String
        val columnScope: ColumnScope = scopeArg as ColumnScope
        val composer: Composer = composerArg as Composer
        val changed: Int = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          val cardPadding = Dimens.cardPadding
          val modifierCompanion: Modifier.Companion = Modifier
          val modifier = modifierCompanion.padding(cardPadding.dp)
          // Column layout node
          val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap = composer.currentCompositionLocalMap
          val materializedModifier = composer.materialize(modifier)
          val factory = ComposeUiNode.Constructor
          // The reusable node opened here must be closed by the endNode at the end of this branch.
          // On first composition a new node is created, and later passes reuse the existing one.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is written to the node only on first insertion or when it differs from
          // the remembered value, so an unchanged hash costs no apply.
          if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
          }
          Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
          // The context lets the loop compare each label with the localized missed-call label. The
          // labels in monitorData must come from the same resource and locale, or no row takes the
          // detail form.
          val context: Context = composer.consume(LocalContext) as Context
          val header: String = stringResource(R.string.monitor_system_status_header, composer)
          val titleStyle = (composer.consume(LocalTypography) as Typography).titleMedium
          Text(header, null, Color.Unspecified, TextUnit.Unspecified, FontWeight.Bold, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502)
          Spacer(modifierCompanion.height(Dimens.itemSpacing.dp), composer)
          // The outer replace group wraps the variable-length loop. Each iteration opens one of
          // two keyed groups so that the slot table keeps detail rows and plain rows apart.
          composer.startReplaceGroup(1418207969)
          for (pair in monitorData) {
            val label: String = pair.first
            val granted: Boolean = pair.second
            if (label == context.getString(R.string.monitor_permission_missed_call)) {
              composer.startReplaceGroup(-1803680127)
              // Maps detectionMethod to a status text: "call_screening" gives the optimal text,
              // "read_call_log" the observer text, and any other value the not-configured text.
              val status: String = if (detectionMethod == "call_screening") {
                context.getString(R.string.monitor_detection_optimal)
              } else if (detectionMethod == "read_call_log") {
                context.getString(R.string.monitor_detection_observer)
              } else {
                context.getString(R.string.monitor_detection_not_configured)
              }
              MonitorScreenKt.PermissionDetailRow(0, label, status, composer, granted)
              composer.endReplaceGroup()
              // continue skips the plain-row branch, so a matching label is drawn once, in detail
              // form. Every duplicate of that label matches again.
              continue
            }
            composer.startReplaceGroup(-1803105139)
            MonitorScreenKt.PermissionRow(label, granted, composer, 0)
            composer.endReplaceGroup()
          }
          composer.endReplaceGroup()
          // Closes the Column opened above. All rows emitted before this call attach to it as
          // children.
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        } }
      // Case 2 draws nothing.
      2 -> {}
      // Case 3 is a lockdown card: a centred title, the locked status, an optional locked-by line,
      // then the clock text from clockTime.
      3 -> { val preferencesManager: PreferencesManager = captured as PreferencesManager
        val clockTime: MutableState<String> = extra as MutableState<String>
        val columnScope: ColumnScope = scopeArg as ColumnScope
        val composer: Composer = composerArg as Composer
        val changed: Int = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          val modifierCompanion: Modifier.Companion = Modifier
          val modifier = modifierCompanion.padding(16.dp)
          val alignment = Alignment.CenterHorizontally
          // Column layout node
          val measurePolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer, 48)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap = composer.currentCompositionLocalMap
          val materializedModifier = composer.materialize(modifier)
          val factory = ComposeUiNode.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
          if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
          }
          Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
          // Every child of this card is centred horizontally by the column's CenterHorizontally
          // alignment.
          CardTitle(null, stringResource(R.string.lockdown_app_title, composer), composer, 48)
          val status: String = stringResource(R.string.lockdown_status_locked, composer)
          val statusSize = 16.sp
          val bold = FontWeight.Bold
          val white = Color.White
          val topPadding = 8.dp
          Text(status, modifierCompanion.padding(top = topPadding), white, statusSize, bold, TextUnit.Unspecified, null, TextAlign.Center, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 200112, 0, 130512)
          // The locked-by line appears only when triggeringContact is non-null and not blank. For
          // example, null or "  " goes straight to the time.
          val triggeringContact: String? = preferencesManager.triggeringContact
          if (triggeringContact != null && !triggeringContact.isBlank()) {
            // Each branch opens a replace group with its own key, and the single endReplaceGroup
            // after the if closes whichever one was opened.
            composer.startReplaceGroup(-1499786604)
            // Takes the first emergency contact whose number matches. When none matches or the
            // list is empty, contact and contactName stay null.
            val contact: EmergencyContact? = preferencesManager.emergencyContacts.find { emergencyContact: EmergencyContact ->
              emergencyContact.matchesPhoneNumber(triggeringContact)
            }
            var contactName: String? = contact?.displayName
            // Falls back to the unknown-contact text. The empty group in the else branch gives
            // both paths a group under a key of their own.
            if (contactName == null) {
              composer.startReplaceGroup(-1018203362)
              contactName = stringResource(R.string.contact_unknown, composer)
              composer.endReplaceGroup()
            } else {
              composer.startReplaceGroup(-1018209779)
              composer.endReplaceGroup()
            }
            // The resolved name fills the format argument of the locked-by string.
            val lockedBy: String = stringResource(R.string.lockdown_locked_by, arrayOf<Any>(contactName), composer)
            val lockedBySize = 12.sp
            val medium = FontWeight.Medium
            // The locked-by text uses white at 80 percent opacity, dimmer than the status line
            // above it.
            val dimmedWhite = Color.White.copy(alpha = 0.8f)
            Text(lockedBy, modifierCompanion.padding(top = 4.dp), dimmedWhite, lockedBySize, medium, TextUnit.Unspecified, null, TextAlign.Center, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 200112, 0, 130512)
          } else {
            composer.startReplaceGroup(-1516887444)
          }
          composer.endReplaceGroup()
          // Reading clockTime.value here ties this card to that state, so each new time string
          // recomposes it.
          val time: String = clockTime.value
          val timeSize = 24.sp
          val timeWeight = FontWeight.Bold
          val timeColor = Color.White
          Text(time, modifierCompanion.padding(top = topPadding), timeColor, timeSize, timeWeight, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 200112, 0, 131024)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        } }
      else -> { val logEntry: LockdownMessage = captured as LockdownMessage
        val contact: EmergencyContact = extra as EmergencyContact
        val columnScope: ColumnScope = scopeArg as ColumnScope
        val composer: Composer = composerArg as Composer
        val changed: Int = changedArg as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          val modifier = Modifier.padding(8.dp)
          // Column layout node
          val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap = composer.currentCompositionLocalMap
          val materializedModifier = composer.materialize(modifier)
          val factory = ComposeUiNode.Constructor
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
          if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
          }
          Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
          val isOutgoing: Boolean = logEntry.isOutgoing
          if (!isOutgoing) {
            // Only incoming entries show the contact's name
            composer.startReplaceGroup(-1150291151)
            val displayName: String = contact.displayName
            val nameSize = 10.sp
            val nameWeight = FontWeight.Bold
            Text(displayName, null, Color(AppColors.accent), nameSize, nameWeight, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 200064, 0, 131026)
            composer.endReplaceGroup()
          } else {
            // The empty group for outgoing entries keeps the two branches keyed apart, as in the
            // other cases.
            composer.startReplaceGroup(-1190865284)
            composer.endReplaceGroup()
          }
          val message: String = logEntry.message
          val messageSize = 14.sp
          // Outgoing entries get white text and incoming ones black. The timestamp below follows
          // with translucent white or gray.
          Text(message, null, if (isOutgoing) Color.White else Color.Black, messageSize, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 3072, 0, 131058)
          val locale = Locale.getDefault()
          // Formats timestamp as epoch milliseconds through Date, in the default zone and locale,
          // as hour, minutes and AM/PM. For example, an entry at 14:05 local time shows 2:05 PM.
          val format: DateFormat = SimpleDateFormat("h:mm a", locale)
          val timestamp: Long = logEntry.timestamp
          val time: String = format.format(Date(timestamp))
          val timeSize = 10.sp
          Text(time, null, if (isOutgoing) Color.White.copy(alpha = 0.7f) else Color.Gray, timeSize, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, false, 0, 0, null, composer, 3072, 0, 131058)
          // Closes the bubble's Column after the name, message and time children.
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        } }
    }
    return Unit
  }
}
