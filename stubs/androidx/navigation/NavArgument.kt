// Stand-in for androidx.navigation (navigation-common): an argument of a destination (type, nullability, default) and
// the builder `navArgument` gives its block.
@file:JvmName("NamedNavArgumentKt")

package androidx.navigation

import android.os.Bundle

/**
 * Compares by identity, unlike Navigation, whose NavArgument equals by type, nullability and
 * default.
 */
class NavArgument internal constructor(
    val type: NavType<Any?>,
    val isNullable: Boolean,
    val defaultValue: Any?,
    val isDefaultValuePresent: Boolean,
) {
    /** Puts the default into [bundle] (when there is one). */
    fun putDefaultValue(name: String, bundle: Bundle) {
        if (isDefaultValuePresent) type.put(bundle, name, defaultValue)
    }

    class Builder {
        private var type: NavType<*>? = null
        private var isNullable = false
        private var defaultValue: Any? = null
        private var defaultValuePresent = false

        fun setType(type: NavType<*>): Builder = apply { this.type = type }

        fun setIsNullable(isNullable: Boolean): Builder = apply { this.isNullable = isNullable }

        fun setDefaultValue(defaultValue: Any?): Builder = apply {
            this.defaultValue = defaultValue
            defaultValuePresent = true
        }

        @Suppress("UNCHECKED_CAST")
        fun build(): NavArgument {
            // Without a set type this falls back to StringType, unlike Navigation, which infers it
            // from the default value.
            val t = (type ?: NavType.StringType) as NavType<Any?>
            require(!isNullable || t.isNullableAllowed) { "$t does not allow nullable values" }
            require(isNullable || !defaultValuePresent || defaultValue != null) { "Argument with type $t has null value but is not nullable." }
            return NavArgument(t, isNullable, defaultValue, defaultValuePresent)
        }
    }
}

class NavArgumentBuilder {
    private val builder = NavArgument.Builder()

    var type: NavType<*> = NavType.StringType
        set(value) {
            field = value
            builder.setType(value)
        }

    var nullable: Boolean = false
        set(value) {
            field = value
            builder.setIsNullable(value)
        }

    var defaultValue: Any? = null
        set(value) {
            field = value
            builder.setDefaultValue(value)
        }

    fun build(): NavArgument = builder.build()
}

class NamedNavArgument internal constructor(val name: String, val argument: NavArgument) {
    operator fun component1(): String = name

    operator fun component2(): NavArgument = argument
}

fun navArgument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument =
    NamedNavArgument(name, NavArgumentBuilder().apply(builder).build())
