/*
 * Stores a small immutable list of up to 32 elements in one flat array. Every change returns a new
 * list built on a copied array and leaves the receiver untouched. When a change would push the
 * size past 32, it hands off to PersistentVector, with a trie holding what does not fit, or to the
 * builder from builder(). EMPTY_VECTOR_LIST is the shared result for removals that leave nothing.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList

internal class PersistentVectorList<E>
@PublishedApi
internal constructor(@PublishedApi internal val elements: Array<Any?>) :
    ImmutableListBase<E>(), PersistentList<E> {

    /**
     * The 32-element cap is checked only when JVM assertions are enabled.
     */
    init {
        assert(elements.size <= 32)
    }

    /**
     * Below 32 elements, the array grows by one through a copy. At exactly 32, the current array
     * is kept whole and the new element starts a trie via trieWithFirstElement, giving a
     * PersistentVector of size 33.
     */
    override fun add(element: E): ImmutableList<E> {
        return if (size < 32) {
            val newElements = elements.copyOf(size + 1)
            newElements[size] = element
            PersistentVectorList(newElements)
        } else {
            val newRoot = trieWithFirstElement(element)
            return PersistentVector(elements, newRoot, size + 1, 0)
        }
    }

    /**
     * In a full list of 32, the insert keeps the array length: elements from index onward move
     * right by one, and the old elements[31] is pushed out to seed the trie. For index 5, slots
     * 6..31 get old 5..30, slot 5 gets the new element, old slot 31 goes to the trie, and the size
     * becomes 33.
     */
    override fun add(index: Int, element: E): ImmutableList<E> {
        checkPositionIndex(index, size)
        return if (index == size) {
            add(element)
        } else if (size < 32) {
            val newElements = newBuffer(size + 1)
            elements.copyInto(
                destination = newElements,
                destinationOffset = 0,
                startIndex = 0,
                endIndex = index,
            )
            elements.copyInto(
                destination = newElements,
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = size,
            )
            newElements[index] = element
            PersistentVectorList(newElements)
        } else {
            val newElements = elements.copyOf()
            elements.copyInto(
                destination = newElements,
                destinationOffset = index + 1,
                startIndex = index,
                endIndex = size - 1,
            )
            newElements[index] = element
            val newTail = trieWithFirstElement(elements[31])
            return PersistentVector(newElements, newTail, size + 1, 0)
        }
    }

    /**
     * Stays in one array when the combined size is at most 32, for example 30 plus 2. A case such
     * as 30 plus 3 goes through the builder instead.
     */
    override fun addAll(elements: Collection<E>): ImmutableList<E> {
        return if (size + elements.size <= 32) {
            val newElements = this.elements.copyOf(size + elements.size)
            var newSize = size
            for (element in elements) {
                newElements[newSize++] = element
            }
            PersistentVectorList(newElements)
        } else {
            with(builder()) {
                addAll(elements)
                build()
            }
        }
    }

    /**
     * Removing the only element returns the shared empty instance rather than a new zero-length
     * list.
     */
    override fun removeAt(index: Int): ImmutableList<E> {
        checkElementIndex(index, size)
        return if (size == 1) {
            EMPTY_VECTOR_LIST
        } else {
            val newElements = this.elements.copyOf(size - 1)
            elements.copyInto(
                destination = newElements,
                destinationOffset = index,
                startIndex = index + 1,
                endIndex = size,
            )
            PersistentVectorList(newElements)
        }
    }

    override fun builder(): ImmutableList.Builder<E> {
        return PersistentVectorBuilder(this, null, elements, 0)
    }

    fun newBuffer(size: Int): Array<Any?> = arrayOfNulls(size)

    override val size: Int get() = elements.size

    override fun get(index: Int): E {
        checkElementIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return elements[index] as E
    }

    override fun indexOf(element: E): Int = elements.indexOf(element)
    override fun lastIndexOf(element: E): Int = elements.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<E> {
        checkPositionIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return ArrayIterator(elements as Array<E>, index, size)
    }

    override fun set(index: Int, element: E): ImmutableList<E> {
        checkElementIndex(index, size)
        val newElements = elements.copyOf()
        newElements[index] = element
        return PersistentVectorList(newElements)
    }

    /**
     * Compacts in a single pass. Survivors before the first match are already in place, so writing
     * starts at that match's index. For [a, x, b, x] removing x, the copy is made with newSize 1,
     * b lands at slot 1, newSize ends at 2, and the result is [a, b].
     */
    override fun removeIf(predicate: (E) -> Boolean): ImmutableList<E> {
        var newElements: Array<Any?> = elements
        var newSize = size
        var somethingRemoved = false
        for (index in 0 until size) {
            @Suppress("UNCHECKED_CAST")
            val element = elements[index] as E
            if (predicate(element)) {
                // The array is copied only once the first element is removed
                if (!somethingRemoved) {
                    newElements = elements.copyOf()
                    newSize = index
                    somethingRemoved = true
                }
            } else {
                if (somethingRemoved) {
                    newElements[newSize++] = element
                }
            }
        }

        return when {
            // Returns the same instance when the predicate matched nothing, so no copy is made.
            newSize == size -> this
            newSize == 0 -> EMPTY_VECTOR_LIST
            else -> PersistentVectorList(newElements.copyOfRange(0, newSize))
        }
    }

    companion object {
        internal val EMPTY_VECTOR_LIST = PersistentVectorList<Nothing>(arrayOf())
    }
}
