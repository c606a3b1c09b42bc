// Stand-in for androidx.navigation (navigation-common): the argument types the graph declares (String, Boolean),
// parsed from a route's query values and kept in the entry's arguments Bundle.
package androidx.navigation

import android.os.Bundle

abstract class NavType<T>(open val isNullableAllowed: Boolean) {
    abstract val name: String

    abstract fun put(bundle: Bundle, key: String, value: T)

    abstract operator fun get(bundle: Bundle, key: String): T?

    /** The value of a route's text; throws IllegalArgumentException when the text is not one. */
    abstract fun parseValue(value: String): T

    override fun toString(): String = name

    companion object {
        @JvmField
        val StringType: NavType<String?> = object : NavType<String?>(true) {
            override val name = "string"

            override fun put(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)

            override fun get(bundle: Bundle, key: String): String? = bundle.getString(key)

            /** As the real type: the text "null" is a null value. */
            override fun parseValue(value: String): String? = if (value == "null") null else value
        }

        @JvmField
        val BoolType: NavType<Boolean> = object : NavType<Boolean>(false) {
            override val name = "boolean"

            override fun put(bundle: Bundle, key: String, value: Boolean) = bundle.putBoolean(key, value)

            override fun get(bundle: Bundle, key: String): Boolean? = bundle.get(key) as Boolean?

            override fun parseValue(value: String): Boolean = when (value) {
                "true" -> true
                "false" -> false
                else -> throw IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.")
            }
        }
    }
}
