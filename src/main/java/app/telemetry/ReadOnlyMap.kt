/*
 * Gives a base for maps where the subclass supplies only `createEntrySet`, from which size,
 * equality, hash code and text are all derived. `entries` builds a fresh set on each access, so
 * every one of those operations pays that cost.
 */
package app.telemetry

/**
 * Base map whose size, equality, hash code and text form are built on [createEntrySet].
 */
abstract class ReadOnlyMap<K, V> protected constructor() : MutableMap<K, V> {
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = createEntrySet()

    abstract fun createEntrySet(): MutableSet<MutableMap.MutableEntry<K, V>>

    override val size: Int get() = computeSize()

    /**
     * The default counts a newly created entry set; subclasses may override this with something
     * cheaper.
     */
    open fun computeSize(): Int = entries.size

    /**
     * Checks one entry against this map. For example, the entry (k, null) matches only if k is
     * present with a null value, because `get` also returns null for a missing key.
     */
    fun containsEntry(entry: Map.Entry<*, *>?): Boolean {
        if (entry !is Map.Entry<*, *>) return false
        @Suppress("UNCHECKED_CAST")
        val key = entry.key as K
        @Suppress("UNCHECKED_CAST")
        val value = entry.value as? V
        // A foreign value of the wrong type becomes null through the safe cast, so it matches only
        // a stored null.
        val ownValue = get(key)

        if (value != ownValue) {
            return false
        } else if (ownValue == null && !containsKey(key)) {
            return false
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        // Size is compared first so that `containsEntry` on every entry of the other map proves
        // the two maps equal.
        if (size != other.size) return false
        return other.entries.all { containsEntry(it) }
    }

    /**
     * Follows the set hash of the entries, so equal maps that use the same entry hashing hash
     * alike.
     */
    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String {
        return entries.joinToString(prefix = StringDecryptor.decode(""), separator = StringDecryptor.decode(""), postfix = StringDecryptor.decode("")) { formatEntry(it) }
    }

    private fun formatEntry(entry: Map.Entry<K, V>): String =
        formatEntryValue(entry.key) + StringDecryptor.decode("") + formatEntryValue(entry.value)

    /**
     * A key or value that is this map itself prints as a fixed string to avoid endless recursion.
     */
    private fun formatEntryValue(value: Any?): String = if (value === this) StringDecryptor.decode("") else value.toString()

    companion object
}
