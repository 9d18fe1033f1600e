/*
 * A mutable view over the range offset until offset + size of a BackingList: every index is
 * shifted by offset, and storage stays in root. The view keeps its own size and a snapshot of
 * root's modification count. Each change made through the view updates both, and most operations
 * first compare the snapshot with root and fail through ModificationGuard if root changed
 * elsewhere. Iterators read through get and reject changes. Nested sublists point at root
 * directly, with their offsets added together.
 */
package uz.myid.android.sdk

class SubList(
    private val root: BackingList,
    private val offset: Int,
    toIndex: Int
) : MutableList<Any?> {
    
    // SubList holds its own view state
    private var sizeValue: Int = toIndex - offset
    /**
     * Taken at creation, so any later change to root that bypasses this view is caught.
     */
    private var modCount = ListGuards.modCountOf(root)
    
    private fun checkForComodification() {
        if (ListGuards.modCountOf(root) != modCount) {
            ModificationGuard.fail()
        }
    }
    
    override fun add(element: Any?): Boolean {
        checkForComodification()
        // Inserting at offset + size puts the element just after the view's last element and
        // shifts any later root elements.
        root.add(offset + size, element)
        sizeValue = size + 1
        // Refreshing the snapshot after the view's own edit keeps the next check from failing on
        // that edit.
        modCount = ListGuards.modCountOf(root)
        return true
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkForComodification()
        val edited = root.addAll(index + offset, elements)
        if (edited) {
            // Size grows by the full collection size, and only when root reports a change.
            sizeValue = size + elements.size
            modCount = ListGuards.modCountOf(root)
        }
        return edited
    }

    override val size: Int
        get() = sizeValue

    override fun clear() {
        // An empty view returns without touching root and without the modification check.
        if (size > 0) {
            checkForComodification()
            root.removeRange(offset, offset + size)
            sizeValue = 0
            modCount = ListGuards.modCountOf(root)
        }
    }

    override fun contains(element: Any?): Boolean {
        return indexOf(element) >= 0
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        if (elements.isEmpty()) return true
        for (element in elements) {
            if (!contains(element)) return false
        }
        return true
    }

    override fun removeAt(index: Int): Any? {
        checkForComodification()
        val removal = root.removeAt(offset + index)
        sizeValue = size - 1
        modCount = ListGuards.modCountOf(root)
        return removal
    }
    
    override fun get(index: Int): Any? {
        checkForComodification()
        // The bound is the view's size, so an index that exists in root but lies outside the view
        // is rejected.
        ListGuards.checkIndex(index, size)
        return root.get(offset + index)
    }

    override fun indexOf(element: Any?): Int {
        checkForComodification()
        // The result is relative to the view. For example, with offset 3 and a match at root index
        // 5, it returns 2.
        for (i in offset until offset + size) {
            if (element == root.get(i)) {
                return i - offset
            }
        }
        return -1
    }

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): MutableIterator<Any?> = listIterator()

    override fun lastIndexOf(element: Any?): Int {
        checkForComodification()
        for (i in offset + size - 1 downTo offset) {
            if (element == root.get(i)) {
                return i - offset
            }
        }
        return -1
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkForComodification()
        // The cursor holds the index of the last returned element, so listIterator(2) starts at 1
        // and the first next() returns element 2.
        val cursor = IndexRef().apply { this.index = index - 1 }
        return SubListIterator(cursor)
    }

    private inner class SubListIterator(
        private val cursor: IndexRef
    ) : MutableListIterator<Any?> {
        /**
         * Compared against the current size on every call, not a size captured at creation.
         */
        override fun hasNext(): Boolean = cursor.index < size - 1

        override fun hasPrevious(): Boolean = cursor.index >= 0

        override fun next(): Any? {
            val i = cursor.index + 1
            ListGuards.checkIndex(i, size)
            cursor.index = i
            return get(i)
        }

        override fun nextIndex(): Int = cursor.index + 1

        /**
         * Returns the element at the cursor, then moves the cursor back one.
         */
        override fun previous(): Any? {
            val i = cursor.index
            ListGuards.checkIndex(i, size)
            cursor.index = i - 1
            return get(i)
        }

        override fun previousIndex(): Int = cursor.index

        /**
         * Iterators are read-only, so remove, set and add all fail through ListGuards.
         */
        override fun remove() = ListGuards.unsupportedModification()
        override fun set(element: Any?) = ListGuards.unsupportedModification()
        override fun add(element: Any?) = ListGuards.unsupportedModification()
    }

    override fun listIterator(): MutableListIterator<Any?> = listIterator(0)

    override fun remove(element: Any?): Boolean {
        val i = indexOf(element)
        if (i >= 0) {
            removeAt(i)
            return true
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var edited = false
        for (element in elements) {
            // Each remove call drops one occurrence, so it repeats until none is left.
            while (remove(element)) {
                edited = true
            }
        }
        return edited
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkForComodification()
        // retainInRange returns how many elements it dropped, and the view shrinks by that count.
        val removed = root.retainInRange(elements, offset, offset + size)
        if (removed > 0) {
            modCount = ListGuards.modCountOf(root)
            sizeValue = size - removed
        }
        return removed > 0
    }

    override fun set(index: Int, element: Any?): Any? {
        // The bounds check runs before the modification check. set leaves the size unchanged but
        // still refreshes the snapshot.
        ListGuards.checkIndex(index, size)
        checkForComodification()
        val oldElement = root.set(index + offset, element)
        modCount = ListGuards.modCountOf(root)
        return oldElement
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        // fromIndex equal to toIndex is allowed and yields an empty view.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size) {
            Preconditions8.failArgument("fromIndex or toIndex are out of bounds")
        }
        checkForComodification()
        // Offsets are made relative to root. A view at offset 4 asked for subList(1, 3) covers
        // root range 5 until 7.
        return SubList(root, offset + fromIndex, offset + toIndex)
    }

    override fun add(index: Int, element: Any?) {
        checkForComodification()
        root.add(offset + index, element)
        sizeValue = size + 1
        modCount = ListGuards.modCountOf(root)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Appends by inserting at the view's current end.
        return addAll(size, elements)
    }
}
