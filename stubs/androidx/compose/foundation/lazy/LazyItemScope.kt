// Stand-in for androidx.compose.foundation.lazy (foundation): only the scope type is used so far.
package androidx.compose.foundation.lazy

interface LazyItemScope
