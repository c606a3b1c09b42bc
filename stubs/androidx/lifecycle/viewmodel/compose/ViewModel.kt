// Stand-in for androidx.lifecycle.viewmodel.compose (lifecycle-viewmodel-compose): the composition's ViewModelStoreOwner
// and viewModel(), over the served lifecycle-viewmodel. Plain functions with the composer passed explicitly.
package androidx.lifecycle.viewmodel.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object LocalViewModelStoreOwner {
    private val local: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf { null }

    /** The provided owner, else the activity of LocalContext. */
    fun getCurrent(composer: Composer, changed: Int): ViewModelStoreOwner? {
        composer.consume(local)?.let { return it }
        // Walks the context wrappers here; lifecycle-viewmodel-compose looks up the view tree's
        // owner instead.
        var context: Context? = composer.consume(LocalContext)
        while (context != null && context !is ViewModelStoreOwner) context = (context as? ContextWrapper)?.baseContext
        return context as? ViewModelStoreOwner
    }
}

/** The [modelClass] view model of [viewModelStoreOwner]'s store, created by [factory] (the default: no-argument). */
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
    composer: Composer,
    changed: Int,
    default: Int,
): VM {
    val provider = if (factory != null) {
        ViewModelProvider.create(viewModelStoreOwner.viewModelStore, factory, extras)
    } else {
        ViewModelProvider.create(viewModelStoreOwner, extras = extras)
    }
    return if (key != null) provider[key, modelClass] else provider[modelClass]
}
