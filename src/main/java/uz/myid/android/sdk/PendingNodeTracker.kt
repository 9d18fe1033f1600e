/*
 * Keeps per-layer chains of position callbacks that report a node's bounds either at once or after
 * a delay. Callbacks are registered with addScheduled into nodesByLayer and unregistered through
 * the Completion it returns. flushSlot, updateAll and updateHead feed new positions in,
 * dispatching at once or marking a callback pending, and flush later delivers pending ones whose
 * delay has passed. scrollOffset, origin, transformMatrix and lastSizePacked are set by
 * updateParams and shared by every dispatch, while nextDeadline lets flush skip work until the
 * earliest pending end time.
 */
package uz.myid.android.sdk

import kotlin.math.min

/**
 * Tracks throttled and debounced position callbacks. Callbacks are chained per layer id
 * in [ItemCache], and a separate chain starts at the head callback.
 */
class PendingNodeTracker {

    /**
     * Width in the high 32 bits and height in the low 32, as packed by updateParams; passed to
     * every dispatch.
     */
    var lastSizePacked: Long = 0L
        private set
    /**
     * Start of a second callback chain linked through next, walked by updateHead and flush and
     * unlinked by removeFromHead.
     */
    private var head: PendingCallback? = null
    /**
     * Maps a layer id to the first callback of that layer's chain; later callbacks hang off next.
     */
    val nodesByLayer: ItemCache = CacheFactory.create()
    /**
     * Earliest time a pending callback can become due, or -1 when none is known; flush returns
     * early while this lies after the given time.
     */
    var nextDeadline = -1L
        private set

    /**
     * One registered callback and its link in the chain for its layer; it is also the Completion
     * handle returned to the caller.
     */
    inner class PendingCallback(
        val layer: Int,
        val startTime: Long,
        val duration: Long,
        val source: TrackerCallbacks,
        val onResult: (NodeBounds) -> Unit
    ):TrackerCallbacks.Completion{
        /**
         * Last key and offset position fed in, reused when a deferred dispatch fires later.
         */
        var key: Long = 0L
        var position = 0L
        var next:PendingCallback ?= null
        /**
         * Unlinks this callback from its layer chain, falling back to the head chain when it is
         * not found there.
         */
        override fun onComplete() {
            if(!this@PendingNodeTracker.removeCallback(nodesByLayer,layer,this)){
                removeFromHead(this)
            }
        }
        /**
         * Time of the last dispatch; Long.MIN_VALUE means it has never fired, which disables the
         * startTime window check.
         */
        var deadline = Long.MIN_VALUE
        /**
         * Time the callback was marked pending, or -1 when nothing is waiting.
         */
        var scheduledTime = -1L
        /**
         * Builds bounds from the source, the shared offsets and the shared size; when nodeBoundsOf
         * yields null, onResult is not called.
         */
        fun dispatch(key:Long,position:Long,posOffest:Long,posSizeOffset:Long,transformMatrix:FloatArray?) {
            val event = nodeBoundsOf(
                this.source, key,position,posOffest,posSizeOffset,lastSizePacked, transformMatrix
            ) ?: return
            onResult(event)
        }
    }

    private var scrollOffset = PackedIntOffset.ZERO
    private var origin = PackedIntOffset.ZERO
    private var transformMatrix: FloatArray? = null

    fun scheduleIfDue(
        cb:PendingCallback,
        posOffest:Long,
        posSizeOffset:Long,
        transformMatrix:FloatArray?,
        time:Long,
        next:Long
    ):Long{
        // Delivers a pending callback once duration has passed since scheduledTime; otherwise
        // returns the smaller of next and its end time. Example: scheduledTime 100, duration 50:
        // at time 120 it returns min(next, 150), and at 160 it dispatches and returns next
        // unchanged.
        return if (cb.duration > 0 && cb.scheduledTime > 0) {
            if (time - cb.scheduledTime >= cb.duration) {
                // Recording the dispatch time and clearing scheduledTime keeps this callback from
                // firing again until it is marked pending anew.
                cb.deadline = time
                cb.scheduledTime = -1
                cb.dispatch(cb.key, cb.position, posOffest,posSizeOffset, transformMatrix)
                next
            } else {
                min(next, cb.scheduledTime + cb.duration)
            }
        } else {
            next
        }
    }

    /**
     * Marks the callback pending at time and, for a zero-duration callback outside its startTime
     * window, dispatches at once.
     */
    fun updateCallback(cb:PendingCallback,posOffest:Long,posSizeOffset:Long,transformMatrix:FloatArray?,time:Long){
        val cbDeadLine = cb.deadline
        // True when the callback fired before and no more than startTime has passed since; with
        // startTime 0 this holds only when time is not after the last dispatch, so a second update
        // at the same time does not fire twice.
        val isCbStartTime = time-cbDeadLine<=cb.startTime && cbDeadLine>Long.MIN_VALUE
        val isCbDurationZero = cb.duration == 0L
        // Set in every case; with a zero duration scheduleIfDue ignores it.
        cb.scheduledTime = time
        if(!isCbStartTime && isCbDurationZero){
            cb.deadline = time
            cb.dispatch(cb.key, cb.position, posOffest,posSizeOffset, transformMatrix)

        }

        if (!isCbDurationZero) {
            val next = nextDeadline
            val cbEnd = time+cb.duration
            // Only pulls an already set positive deadline earlier: nextDeadline 200, time 100 and
            // duration 50 give 150, while a value of -1 stays as is.
            if(next>0L && cbEnd<next){
                nextDeadline = cbEnd
            }


        }
    }

    /**
     * Recomputes each head-chain callback's position from its layout node before passing it to
     * updateCallback.
     */
    fun updateHead(time:Long){
       val posOffest= scrollOffset
        val posSizeOffset = origin
        val transformMatrix = transformMatrix
        var callback = head
        while(callback!=null){
            val targetCoords = requireLayoutNode(callback.source)
            // The rect manager's packed position for the node; x and y are then shifted by the
            // node's own offsets.
            val key = requireOwner(targetCoords).rectManager.positionOf(targetCoords)
            val posLeft = PackedIntOffset.x(key)
            val posLeft1 = targetCoords.offsetX()+posLeft
            val posTop = PackedIntOffset.y(key)
            val posTop1 = targetCoords.offsetY()+posTop
            // Packs x into the high 32 bits and y into the low 32, masking y so a negative value
            // does not spill into x.
            val pos = posLeft1.toLong().shl(32) or (posTop1.toLong() and 0xFFFFFFFFL)
            callback.key = key
            callback.position = pos
            updateCallback(callback,posOffest,posSizeOffset,transformMatrix,time)
            callback = callback.next
        }
    }

    /**
     * Feeds the current shared offsets to every callback in every layer chain without recomputing
     * positions.
     */
    fun updateAll(time:Long) {
        val posOffest = scrollOffset
        val posSizeOffset = origin
        val transformMatrix = transformMatrix
        val map = nodesByLayer
        val values = map.values
        val metadata = map.metadata
        // metadata is read as one 64-bit word per group of eight slots, one byte per slot;
        // capacity here is the index of the last word visited.
        val capacity = metadata.size - 2
        if (capacity >= 0) {
            var i = 0

            while (true) {
                var slot = metadata[i]
                // Skips a word when this test sets the high bit of all eight bytes, the bits the
                // constant holds, so no byte in it is treated as occupied.
                if(slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L!=  -0x7f7f7f7f7f7f7f80){
                    // Eight slots for every word before the last; when i equals capacity,
                    // (0).inv() ushr 31 is 1, so only seven are read.
                    val n = 8 - (i-capacity).inv().ushr(31)
                    for (j in 0..< n) {
                        val k = slot and 255L
                        // A byte below 128 marks an occupied slot whose value sits at index i*8+j.
                        if (k < 128L) {
                            var top = values[(i shl 3) + j] as PendingCallback?
                            while (top != null) {
                                updateCallback(
                                    cb = top,
                                    posOffest,
                                    posSizeOffset,
                                    transformMatrix,
                                    time,
                                )
                                top = top.next

                            }
                        }
                        // Moves the next slot's byte into the low eight bits.
                        slot = slot shr 8
                    }
                    // A short group is the last one, so the scan ends here.
                    if (n != 8) {
                        return
                    }
                }
                if (i == capacity) {
                    return
                }
                i += 1
            }
        }
    }

    /**
     * Delivers or defers every callback registered for slot with the given key and position; next
     * is read before each call because a dispatch may run onComplete, which clears next.
     */
    fun flushSlot(slot: Int, key: Long, position: Long, time: Long) {
        var top = nodesByLayer.get(slot) as PendingCallback?

        while (top != null) {
            val current = top
            top = current.next
            flushCallback(cb = current, key, position, time)
        }
    }
    private fun flushCallback(
        cb:PendingCallback,
        key: Long,
        position: Long,
        time: Long,
    ){


        val cbDeadLine = cb.deadline
        // Unlike updateCallback, this window check is strict: exactly startTime after the last
        // dispatch counts as outside.
        val isCbStartTime = time-cbDeadLine<cb.startTime && cbDeadLine>Long.MIN_VALUE
        val isCbDurationZero = cb.duration == 0L
        val isCbStartTimeZero = cb.startTime == 0L
        cb.apply {
            this.key = key
            this.position = position
        }
        // Fires now when outside the window and either duration is zero or startTime is nonzero.
        // Example: startTime 100, duration 100, last dispatch 50: at 300 it fires, at 120 it is
        // deferred to 220. With startTime 0 and duration 50 it is always deferred.
        if(!isCbStartTime && ((!isCbDurationZero && !isCbStartTimeZero) || isCbDurationZero)){
            cb.scheduledTime = -1
            cb.deadline = time
            cb.dispatch(key, position,scrollOffset,
                origin,transformMatrix)
        }else if(!isCbDurationZero){
            // Inside the window with a zero duration nothing happens; otherwise the callback waits
            // duration from now.
            cb.scheduledTime=time
            val cbEnd = time+cb.duration
            val next = nextDeadline
            if(next>0L && cbEnd<next){
                nextDeadline = cbEnd
            }

        }
    }

    /**
     * Delivers every pending callback whose delay has ended and recomputes nextDeadline as the
     * earliest remaining end, or -1.
     */
    fun flush(time:Long){
        // With nextDeadline -1 and a non-negative time this never returns early.
        if (nextDeadline > time) {
            return
        }

        // Stays at Long.MAX_VALUE when nothing remains pending.
        var minEnd = Long.MAX_VALUE

       val posOffest = scrollOffset
        val posSizeOffset = origin
        val transform = transformMatrix
        val map = nodesByLayer
        val values = map.values
        val metadata = map.metadata
        val capacity = metadata.size - 2
        if (capacity >= 0) {
            var i = 0

            while (true) {
                var slot = metadata[i]
                if(slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L!=  -0x7f7f7f7f7f7f7f80L){
                    val n = 8 - (i-capacity).inv().ushr(31)
                    for (j in 0..< n) {
                        val k = slot and 255L
                        if (k < 128L) {
                            var top = values[(i shl 3) + j] as PendingCallback?
                            while (top != null) {
                                minEnd = scheduleIfDue(
                                    cb = top,
                                    posOffest,
                                    posSizeOffset,
                                    transform,
                                    time,
                                    minEnd,
                                )
                                top = top.next

                            }
                        }
                        slot = slot shr 8
                    }
                    if (n != 8) {
                        // break rather than return, so the head chain below is still processed.
                        break
                    }
                }
                if (i == capacity) {
                    break
                }
                i += 1
            }
        }

        var callback = head
        while (callback != null) {
            val currentNode = callback
            // next is saved first since a dispatch may unlink currentNode.
            callback = currentNode.next

            minEnd = scheduleIfDue(
                cb = currentNode,
                posOffest,
                posSizeOffset,
                transform,
                time,
                minEnd,
            )

        }
        nextDeadline = if (minEnd == Long.MAX_VALUE) -1L else minEnd
    }

    /**
     * Makes cb the slot's first entry when the slot is empty, otherwise appends it at the chain's
     * tail; cb is returned either way.
     */
    private fun addCallback(
        table: ItemCache,
        slot: Int,
        cb: PendingCallback
    ): PendingCallback {
        val first = (table.get(slot)as PendingCallback?)?: cb.also {
            table.put(slot, cb)
        }
        if (first !== cb) {
            var last = first as PendingCallback

            while (last.next != null) {
                last = last.next!!
            }
            last.next = cb
        }
        return cb
    }
    /**
     * Returns whether target was found in the slot's chain.
     */
    private fun removeCallback(
        table: ItemCache, slot: Int, target: PendingCallback,
    ): Boolean {
        // Takes the slot's entry out up front; every path that keeps a chain stores a head back.
        val head = (table.remove(slot) as PendingCallback?) ?: return false
        if (head == target) {
            val next = target.next
            target.next = null
            if (next != null) {
                table.set(slot, next)
            } else {
                // When the last callback of a layer goes, the node stops being tracked, but only
                // if it is still attached.
                val targetNode = requireLayoutNode(target.source.getResult())
                if(targetNode.isAttached()) {
                    requireOwner(targetNode).rectManager.stopTracking(targetNode)
                }

            }
            return true
        }
        // Target is not first: the head is restored and target is unlinked further down.
        table.set(slot, head)
        var prev = head
        while (true) {
            val node = prev.next ?: return false
            if (node === target) {
                prev.next = target.next
                target.next = null
                return true
            }
            prev = node
        }
    }

    /**
     * Registers a callback for layer and returns it as the handle whose onComplete unregisters it.
     */
    fun addScheduled(
        layer: Int,
        startTime: Long,
        duration: Long,
        source: TrackerCallbacks,
        onResult: (NodeBounds) -> Unit
    ):TrackerCallbacks.Completion{
        // A zero duration falls back to startTime, e.g. startTime 200 with duration 0 gives 200;
        // duration stays zero only when both are zero.
        val resolvedDuration = if (duration == 0L) startTime else duration
        val cb = PendingCallback(
            layer = layer,
            startTime = startTime,
            duration = resolvedDuration,
            source = source,
            onResult = onResult
        )
        return addCallback(nodesByLayer,layer,cb)
    }

    /**
     * Unlinks cb from the head chain and clears its next; false when it is not there.
     */
    private fun removeFromHead(cb:PendingCallback):Boolean{
        if(head === cb){
            head = cb.next
            cb.next=null
            return true
        }

        var prev = head
        var current = head?.next

        while(current!=null){
            if(current === cb){
                prev?.next=cb.next
                cb.next= null
                return true
            }
            prev = current
            current = current.next
        }
        return false
    }

    /**
     * Stores new shared offsets, matrix and size, and returns whether any of them changed.
     */
    fun updateParams(
        origin: Long,
        scrollOffset: Long,
        transformMatrix: FloatArray?,
        width: Int,
        height: Int,
    ) :Boolean{
        var changed = false

        if (!PackedIntOffset.isEqual(scrollOffset, this.scrollOffset)) {
            this.scrollOffset = scrollOffset
            changed = true
        }
        if(!PackedIntOffset.isEqual(origin, this.origin)) {
            this.origin = origin
            changed = true
        }
        // Any non-null matrix counts as a change, even if its contents match the previous one.
        if (transformMatrix != null) {
            this.transformMatrix = transformMatrix
            changed = true
        }
        // Example: width 1080 and height 1920 pack to (1080L shl 32) or 1920.
        val size = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
        if(size!=lastSizePacked){
            lastSizePacked = size
            // A size change returns true at once; the offsets and matrix were already stored
            // above.
            return true
        }
        return changed

    }

}
