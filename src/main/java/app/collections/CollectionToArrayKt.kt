/*
 * Copies a collection's elements into an array in iteration order. The size is read once as a
 * starting capacity, but the loop goes by the iterator: if it yields fewer elements the array is
 * trimmed, and if it yields more the array grows by about half. The two-argument form fills the
 * caller's array when it is large enough, and otherwise allocates one with the same component
 * type.
 */
package app.collections

/**
 * One shared zero-length array, so empty input allocates nothing.
 */
private val EMPTY_ARRAY = emptyArray<Any?>()

fun toArray(collection: Collection<*>): Array<Any?> {

    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val iterator = collection.iterator()
    // The size was non-zero, but the iterator yields nothing, so the input is treated as empty.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0

    while (true) {

        result[index++] = iterator.next()

        if (index >= result.size) {
            if (!iterator.hasNext()) return result

            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1).ushr(1)

            // Example: index 10 gives (10*3+1)>>>1 = 15. ushr keeps an overflowed product
            // positive; only for very large indexes does it fail to exceed index.
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)

        } else {
            // The iterator ran out before the array filled, so only the filled prefix is returned.
            if (!iterator.hasNext()) return result.copyOf(index)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array throws NullPointerException here.
    var result = array!!
    val size = collection.size

    if (size == 0) {
        // Empty input writes null into slot 0 of the caller's array as the end marker.
        if (result.size > 0) result[0] = null
        return result
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (result.size > 0) result[0] = null
        return result
    }

    // A larger collection gets a new array of the caller's runtime component type.
    @Suppress("UNCHECKED_CAST")
    var tmp: Array<Any?> =
        if (size <= result.size) result
        else java.lang.reflect.Array.newInstance(result::class.java.componentType, size) as Array<Any?>

    var index = 0

    while (true) {

        tmp[index++] = iterator.next()

        if (index >= tmp.size) {
            if (!iterator.hasNext()) {
                result = tmp
                return result
            }

            // Grow by about half, capped just below Int.MAX_VALUE
            var newSize = (index * 3 + 1).ushr(1)

            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            tmp = tmp.copyOf(newSize)

        } else {
            if (!iterator.hasNext()) {
                if (tmp === result) {
                    // The caller's array is larger: mark the end of the elements with null
                    result[index] = null
                    return result
                }

                // The array was allocated or grown here, so it is trimmed to exactly index
                // elements.
                result = tmp.copyOf(index)
                return result
            }
        }
    }
}
