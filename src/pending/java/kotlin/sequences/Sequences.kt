package kotlin.sequences

import android.support.v4.media.session.a_2

/**
 * Collects the elements of this sequence into a list.
 */
public fun <T> Sequence<T>.x(): List<T> {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        // An empty sequence returns the shared empty list and allocates nothing.
        return EmptyList
    }
    val element = iterator.next()
    if (!iterator.hasNext()) {
        // With exactly one element the result is a single-element list and no ArrayList is made.
        return a_2.v(element)
    }
    val list = ArrayList<T>()
    list.add(element)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}

// Always fails with a NullPointerException.
public fun y(): ArrayList<Any?> {
    ArrayList<Any?>()
    throw NullPointerException()
}
