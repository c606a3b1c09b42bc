// Stand-in for androidx.compose.ui.res (compose-ui): strings from LocalContext's resources. Plain functions with the
// composer passed explicitly (Java: `StringResources_androidKt.stringResource(id, composer, 0)`).
@file:JvmName("StringResources_androidKt")

package androidx.compose.ui.res

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

@JvmOverloads
fun stringResource(id: Int, composer: Composer, changed: Int = 0): String =
    (composer.consume(LocalContext) as Context).resources.getString(id)

@JvmOverloads
fun stringResource(id: Int, formatArgs: Array<out Any?>, composer: Composer, changed: Int = 0): String =
    (composer.consume(LocalContext) as Context).resources.getString(id, *formatArgs)
