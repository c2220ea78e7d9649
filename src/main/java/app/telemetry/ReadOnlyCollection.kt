/*
 * Gives a base for collections that cannot be changed: subclasses supply only `computeSize` and an
 * iterator, and every query here is built on those two. `size`, `isEmpty` and `contains` each call
 * back into the subclass on every call, so nothing is cached.
 */
package app.telemetry

import kotlin.jvm.internal.collectionToArray

/**
 * Base for read-only collections: every mutator throws [UnsupportedOperationException].
 */
abstract class ReadOnlyCollection<E> protected constructor() : MutableCollection<E> {
    /**
     * All six mutators throw without touching state, so callers holding this as a
     * MutableCollection fail at the call rather than changing data.
     */
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException(StringDecryptor.decode(""))
    override fun add(element: E): Boolean = throw UnsupportedOperationException(StringDecryptor.decode(""))
    override fun clear() = throw UnsupportedOperationException(StringDecryptor.decode(""))
    override fun remove(element: E): Boolean = throw UnsupportedOperationException(StringDecryptor.decode(""))
    override fun removeAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException(StringDecryptor.decode(""))
    override fun retainAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException(StringDecryptor.decode(""))

    /**
     * Recomputed on each read, so a subclass backed by changing data reports its current count.
     */
    override val size: Int get() = computeSize()

    abstract fun computeSize(): Int

    override fun isEmpty(): Boolean = size == 0

    /**
     * Linear scan with `==`, so a null argument matches a null element; each call costs one full
     * iteration in the worst case.
     */
    override fun contains(element: E): Boolean {
        return any { it == element }
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        // An empty `elements` returns true without scanning this collection.
        return elements.all { contains(it) }
    }

    override fun toString(): String {
        return joinToString(prefix = StringDecryptor.decode(""), separator = StringDecryptor.decode(""), postfix = StringDecryptor.decode("")) {
            // An element that is this very collection is printed as a fixed string instead of
            // recursing into its own `toString`.
            if (it === this) StringDecryptor.decode("") else it.toString()
        }
    }

    /**
     * Both overloads copy by iterating this collection through the library helper.
     */
    fun toArray(): Array<Any?> = collectionToArray(this)
    @Suppress("UNCHECKED_CAST")
    fun <T> toArray(array: Array<T>): Array<T> = collectionToArray(this, array as Array<Any?>) as Array<T>
}
