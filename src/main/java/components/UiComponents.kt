package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevo.icalledtwice.ui.components.BannerVariant
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import theme.AppColors

/**
 * The app's shared composables. They take the composer explicitly, in the shape their callers use
 * (`UiComponents.AppButton(label, onClick, modifier, style, enabled, icon, large, composer, changed, default)`), and
 * register their restart lambdas (AppButtonRestart, AppTextFieldRestart, ...) with the restart scope.
 * `default` bits follow the parameter positions: a set bit means "use the default", whatever was passed.
 */
@Suppress("UNCHECKED_CAST")
object UiComponents {
    /** Dialog button labels for [ActionButton]: variant 0 shows the primary, any other the secondary one. */
    @JvmField
    val primaryContent: ComposableLambda = composableLambdaInstance(-1094387311, false, ButtonText("Grant Permission"))

    @JvmField
    val secondaryContent: ComposableLambda = composableLambdaInstance(-1094387310, false, ButtonText("Skip"))

    /**
     * The app button: PRIMARY (default) is filled, SECONDARY outlined, GHOST a text button; an optional leading icon;
     * [large] gives the bigger label of [ButtonLabelContent].
     */
    @JvmStatic
    fun AppButton(
        label: String,
        onClick: Function0<*>,
        modifier: Modifier?,
        style: ButtonStyle?,
        enabled: Boolean,
        icon: ImageVector?,
        large: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val c = composer.startRestartGroup(-1520457021)
        val buttonModifier = if (default and 4 != 0) null else modifier
        val buttonStyle = (if (default and 8 != 0) null else style) ?: ButtonStyle.PRIMARY
        val buttonEnabled = enabled || default and 16 != 0
        val buttonIcon = if (default and 32 != 0) null else icon
        val content = ButtonLabelContent(buttonIcon, label, if (large && default and 128 == 0) 1 else 0)
            as Function3<RowScope, Composer, Int, *>
        c.startReplaceGroup(buttonStyle.ordinal)
        when (buttonStyle) {
            ButtonStyle.PRIMARY -> Button(onClick, buttonModifier, buttonEnabled, null, null, null, content, c, 0, 0)
            ButtonStyle.SECONDARY -> OutlinedButton(onClick, buttonModifier, buttonEnabled, null, null, null, content, c, 0, 0)
            ButtonStyle.GHOST -> TextButton(onClick, buttonModifier, buttonEnabled, null, null, null, content, c, 0, 0)
        }
        c.endReplaceGroup()
        c.endRestartGroup()?.updateScope(
            AppButtonRestart(label, onClick, modifier, style, enabled, icon, large, changed, default)
                as Function2<Composer, Int, Unit>,
        )
    }

    /**
     * The app text field: an outlined field with an optional label, placeholder and icons; single line unless
     * [singleLine] is passed false.
     */
    @JvmStatic
    fun AppTextField(
        value: String,
        onValueChange: Function1<String, *>,
        modifier: Modifier?,
        label: String?,
        placeholder: String?,
        leadingIcon: Function2<Composer, Int, *>?,
        trailingIcon: Function2<Composer, Int, *>?,
        isError: Boolean,
        visualTransformation: VisualTransformation?,
        singleLine: Boolean,
        readOnly: Boolean,
        keyboardOptions: KeyboardOptions?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val c = composer.startRestartGroup(1785010147)
        val oneLine = singleLine || default and 512 != 0
        OutlinedTextField(
            value, onValueChange, if (default and 4 != 0) null else modifier, true, readOnly && default and 1024 == 0,
            null, label?.let { LabelContent(it) }, (if (default and 16 != 0) null else placeholder)?.let { LabelContent(it) },
            if (default and 32 != 0) null else leadingIcon, if (default and 64 != 0) null else trailingIcon,
            isError && default and 128 == 0,
            (if (default and 256 != 0) null else visualTransformation) ?: VisualTransformation.None,
            if (default and 2048 != 0) null else keyboardOptions, null, oneLine, if (oneLine) 1 else Int.MAX_VALUE, 1,
            null, null, c, 0, 0, 0, 0,
        )
        c.endRestartGroup()?.updateScope(
            AppTextFieldRestart(value, onValueChange, modifier, label, placeholder, leadingIcon, trailingIcon, isError,
                visualTransformation, singleLine, readOnly, keyboardOptions, changed, default)
                as Function2<Composer, Int, Unit>,
        )
    }

    /** A button with an icon before its label (bigger label); [outlined] gives the outlined look. */
    @JvmStatic
    fun IconLabelButton(
        label: String,
        onClick: Function0<*>,
        modifier: Modifier?,
        outlined: Boolean,
        icon: ImageVector,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-2036447597)
        val content = ButtonLabelContent(icon, label, 1) as Function3<RowScope, Composer, Int, *>
        c.startReplaceGroup(if (outlined) 1 else 0)
        if (outlined) {
            OutlinedButton(onClick, modifier, true, null, null, null, content, c, 0, 0)
        } else {
            Button(onClick, modifier, true, null, null, null, content, c, 0, 0)
        }
        c.endReplaceGroup()
        c.endRestartGroup()?.updateScope(
            IconLabelButtonRestart(label, onClick, modifier, outlined, icon, changed) as Function2<Composer, Int, Unit>,
        )
    }

    /**
     * A screen: a top row with the navigation icon, the [title] and the actions, then [content] in a column
     * ([content] receives the ColumnScope). [tag] is the screen's test tag; [topPadding] (dp) spaces the content.
     */
    @JvmStatic
    fun ScreenScaffold(
        modifier: Modifier?,
        title: String,
        tag: String,
        topPadding: Float,
        centerTitle: Boolean,
        navigationIcon: Function2<Composer, Int, *>?,
        content: ComposableLambda,
        actions: Function2<Composer, Int, *>?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val c = composer.startRestartGroup(906212337)
        Column((modifier ?: Modifier).testTag(tag), null, null, { _, cc, _ ->
            Row(Modifier.fillMaxWidth(), null, Alignment.CenterVertically, { _, rc, _ ->
                rc.startReplaceGroup(if (navigationIcon == null) 0 else 1)
                navigationIcon?.invoke(rc, 0)
                rc.endReplaceGroup()
                Text(title, null, Color.Unspecified, 22.sp, FontWeight.Bold, TextUnit.Unspecified, null, null,
                    TextUnit.Unspecified, 0, true, 1, 1, null, rc, 0, 0, 0)
                rc.startReplaceGroup(if (actions == null) 0 else 1)
                actions?.invoke(rc, 0)
                rc.endReplaceGroup()
            }, cc, 0, 0)
            Spacer(Modifier.height(topPadding.dp), cc, 0)
            content.invoke(ColumnScopeInstance, cc, 6)
        }, c, 0, 0)
        c.endRestartGroup()?.updateScope(
            ScreenScaffoldRestart(modifier, title, tag, topPadding, centerTitle, navigationIcon, content, actions, changed,
                default) as Function2<Composer, Int, Unit>,
        )
    }

    /** A card of [color] with rounded corners ([radius] dp), an optional border, and [content] padded inside. */
    @JvmStatic
    fun StyledBox(
        modifier: Modifier,
        color: Long,
        elevation: Float,
        borderWidth: Float,
        borderColor: Long,
        radius: Float,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(-1200794191)
        Card(
            modifier, RoundedCornerShape(radius.dp), CardDefaults.cardColors(Color(color), Color.Unspecified, c, 0, 2),
            CardDefaults.cardElevation(elevation.dp),
            if (borderWidth > 0f) BorderStroke(borderWidth.dp, Color(borderColor)) else null,
            SurfaceContent(content, 0) as Function3<ColumnScope, Composer, Int, *>, c, 0, 0,
        )
        c.endRestartGroup()?.updateScope(
            StyledBoxRestart(modifier, color, elevation, borderWidth, borderColor, radius, content, changed)
                as Function2<Composer, Int, Unit>,
        )
    }

    /** A text button whose label is [content]. */
    @JvmStatic
    fun ContentButton(
        onClick: Function0<*>,
        modifier: Modifier?,
        enabled: Boolean,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val c = composer.startRestartGroup(1093337571)
        TextButton(onClick, modifier, enabled, null, null, null, SurfaceContent(content, 2) as Function3<RowScope, Composer, Int, *>,
            c, 0, 0)
        c.endRestartGroup()?.updateScope(
            ContentButtonRestart(onClick, modifier, enabled, content, changed) as Function2<Composer, Int, Unit>,
        )
    }

    /** [text] in [color] (an ARGB long), bold when [bold], larger when [large]. */
    @JvmStatic
    fun ColoredLabel(
        modifier: Modifier?,
        bold: Boolean,
        text: String,
        color: Long,
        large: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val c = composer.startRestartGroup(-381212159)
        Text(text, if (default and 1 != 0) null else modifier, Color(color), if (large) 18.sp else 14.sp,
            if (bold) FontWeight.Bold else null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true,
            Int.MAX_VALUE, 1, null, c, 0, 0, 0)
        c.endRestartGroup()?.updateScope(
            ColoredLabelRestart(modifier, bold, text, color, large, changed, default) as Function2<Composer, Int, Unit>,
        )
    }

    /** A card with [rationale]: why the app asks for a permission. */
    @JvmStatic
    fun PermissionRationaleCard(modifier: Modifier, rationale: String, composer: Composer, changed: Int) {
        Card(modifier.fillMaxWidth(), null, null, null, null, { _, cc, _ ->
            Text(rationale, null, Color.Unspecified, 14.sp, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified,
                0, true, Int.MAX_VALUE, 1, null, cc, 0, 0, 0)
        }, composer, 0, 0)
    }

    /** A banner marking a section with the icon of its [variant]'s tone (CallbackAdapter kind 7 restarts it). */
    @JvmStatic
    fun InfoBanner(modifier: Modifier, variant: BannerVariant, composer: Composer, changed: Int) {
        val (icon, color) = when (variant) {
            BannerVariant.SUCCESS -> Icons.Filled.CheckCircle to Color(AppColors.success)
            BannerVariant.WARNING -> Icons.Filled.Warning to Color(AppColors.warning)
            BannerVariant.ERROR -> Icons.Filled.Warning to Color(AppColors.error)
            BannerVariant.INFO -> Icons.Filled.CheckCircle to Color(AppColors.primary)
        }
        Card(modifier.fillMaxWidth(), null, CardDefaults.cardColors(color.copy(alpha = 0.1f), Color.Unspecified, composer, 0, 2),
            null, null, { _, cc, _ ->
                Icon(icon, variant.name.lowercase().replaceFirstChar { it.uppercase() }, null, color, cc, 0, 0)
            }, composer, 0, 0)
    }

    /** The grant / skip dialog buttons of a permission request ([ActionButton] variants 0 and 1). */
    @JvmStatic
    fun PermissionCard(onGrant: Function0<*>, onSkip: Function0<*>, composer: Composer, changed: Int) {
        Row(Modifier.fillMaxWidth(), null, null, { _, rc, _ ->
            ActionButton(onSkip, 1).invoke(rc, 0)
            ActionButton(onGrant, 0).invoke(rc, 0)
        }, composer, 0, 0)
    }
}

/** A slot showing one text: a field's label or placeholder. */
internal class LabelContent(private val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Text(text, null, Color.Unspecified, TextUnit.Unspecified, null, TextUnit.Unspecified, null, null,
            TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, composer, 0, 0, 0)
    }
}

/** A button's content showing one text (the dialog labels). */
internal class ButtonText(private val text: String) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = LabelContent(text).invoke(composer, changed)
}
