/*
 * Keeps a text field's undo history as two singly linked stacks: head holds recorded values newest
 * first, and spare holds values undone since the last new edit. add records values at most once
 * per interval unless force was called, while submit records directly. size adds up the text
 * lengths pushed onto head, and trimHistory runs once that total passes maxSize.
 */
package uz.myid.android.sdk

internal class ThrottledTextBuffer(private val maxSize: Int = 100_000) {

    private class Node(var next: Node?, var value: TextFieldValue)

    private var lastTime: Long? = null
    private var forced: Boolean = false
    private var head: Node? = null
    private var spare: Node? = null
    private var size = 0

    fun redo(): TextFieldValue? {
        val node = spare ?: return null
        spare = node.next
        val value = node.value
        head = Node(head, value)
        size += node.value.text.length
        return node.value
    }

    /**
     * Refuses when head has no older entry, so the first recorded value can never be undone. For
     * example, with history B then A, undo moves B onto spare and returns A.
     */
    fun undo(): TextFieldValue? {
        val current = head ?: return null
        val previous = current.next ?: return null
        head = previous
        size -= current.value.text.length
        spare = Node(spare, current.value)
        return previous.value
    }

    fun add(value: TextFieldValue, now: Long = UndoClock.nowMillis()) {
        val last = lastTime
        // A null lastTime counts as 0. lastTime advances only when a value is accepted, so calls
        // made inside the interval are dropped, not delayed.
        if (forced ||
            now > (last ?: 0) + UndoSnapshots.intervalMillis()
        ) {
            lastTime = now
            submit(value)
        }
    }

    fun submit(value: TextFieldValue) {
        // The force flag is cleared before the duplicate check, so a forced duplicate still uses
        // up the force.
        forced = false
        val old = head
        if (value == head?.value) return

        if (value.text == head?.value?.text) {
            // if there is only change in selection we don't need to save
            // it in the history
            if (old != null) {
                old.value = value
            }
        } else {
            // A new text starts a new branch of history, so the redo stack is discarded.
            head = Node(next = old, value = value)
            spare = null
            size += value.text.length
            if (size > maxSize) {
                trimHistory()
            }
        }
    }

    fun force() {
        forced = true
    }

    /**
     * Each call unlinks only the oldest node and leaves a lone head untouched.
     */
    fun trimHistory() {
        head?.let { node ->
            if (node.next == null) return
            var tail = node
            while (tail.next?.next != null) {
                tail = tail.next ?: break
            }
            tail.next = null
        }
    }
}
