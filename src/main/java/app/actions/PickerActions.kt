package app.actions

import androidx.compose.runtime.MutableState

/** Kind 0: the picker's Refresh button, which reloads the device contacts. */
class RefreshAction(private val onRefresh: () -> Any?, private val kind: Int) : () -> Unit {
    /**
     * The result of onRefresh is discarded; kind is not read.
     */
    override fun invoke() {
        onRefresh()
    }
}

/** Kind 0: the search field's change action; the typed text becomes the query. */
class QueryChangeAction(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // Each keystroke replaces the whole query.
        state.value = value
    }
}

/**
 * Change actions of the setup forms' fields and drop-downs: the new value is stored. Kinds 2 and 3
 * are the two security-question drop-downs (expanded), 11 the router password, 12 the guest network
 * name.
 */
class ValueSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The value is stored as given, with no type check.
        state.value = value
    }
}
