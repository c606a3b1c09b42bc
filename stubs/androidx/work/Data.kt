// Stand-in for androidx.work (work-runtime): Data and workDataOf, the key-value input and output of work.
package androidx.work

/** Immutable key-value pairs passed to and returned by work. */
class Data(values: Map<String, *>) {
    private val values: Map<String, Any?> = HashMap(values)

    fun getString(key: String): String? = values[key] as? String

    fun getInt(key: String, defaultValue: Int): Int = values[key] as? Int ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long = values[key] as? Long ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

    override fun equals(other: Any?): Boolean = other is Data && values == other.values

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "Data $values"

    class Builder {
        private val values = HashMap<String, Any?>()

        fun putString(key: String, value: String?): Builder = apply { values[key] = value }

        fun putInt(key: String, value: Int): Builder = apply { values[key] = value }

        fun putLong(key: String, value: Long): Builder = apply { values[key] = value }

        fun putBoolean(key: String, value: Boolean): Builder = apply { values[key] = value }

        fun build(): Data = Data(values)
    }

    companion object {
        @JvmField
        val EMPTY: Data = Data(emptyMap<String, Any?>())
    }
}

/** Builds a [Data] from pairs. Data holds primitives and Strings (arrays of them are not used here). */
fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    for ((key, value) in pairs) {
        // An array value throws here, though the real workDataOf accepts arrays of these types.
        require(value == null || value is Boolean || value is Byte || value is Int || value is Long ||
            value is Float || value is Double || value is String) { "Key $key has invalid type ${value!!.javaClass}" }
    }
    return Data(pairs.toMap())
}
