/*
 * Tracks one restartable scope: a bit-flag word for its state, a restart block, a stamp, the
 * values read under that stamp and pending invalidation values keyed by state objects. recordRead
 * stores each read in observedValues against the current stamp, and createInvalidator later builds
 * a callback that reports and removes reads whose stamp differs from a given one. shouldRecompose
 * compares current state records with the stored invalidation values to decide whether a restart
 * is needed. Invalidation requests and read notifications go through the attached ScopeManager,
 * and detach drops the manager and all tracked data.
 */
package uz.myid.android.sdk

import unnamed.CoroutineGuard

/**
 * The manager may be null: until attachTo sets one, notifyReadObservers and invalidate do nothing
 * and recordObservation returns IGNORED.
 */
class RecomposeScope(manager: ScopeManager?) : ScopeUpdateScope, ContentItem {
    /**
     * Bit layout: 1 recompose requested, 2 reading, 4 skipping, 8 skipped, 16 recomposing, 32 in
     * progress, 64 invalidated, 128 recompose scope, 256 requires recompose, 512 forcing, 1024
     * deferred; each setter and getter pair touches only its own bit.
     */
    var flags: Int = 0
    var scope: ScopeHandle? = null
    private var restartBlock: ((Composer2, Int) -> Unit)? = null
    /**
     * Stamp written with every read that recordRead stores; setStamp also clears the recomposing
     * bit.
     */
    private var stamp: Int = 0
    /**
     * Maps each read value to the stamp it was read under; created lazily by recordRead and
     * cleared by detach.
     */
    var observedValues: CountMap? = null
    /**
     * Maps state objects to a stored value that isChanged compares with the current record; while
     * null, shouldRecompose returns true for any non-null argument.
     */
    var invalidations: GrowableHashMap? = null
    var manager: ScopeManager? = manager

    companion object Companion {
        const val SLOT_COUNT = 8

        /**
         * Looks up each ref at index 0 and attaches only nodes that are RecomposeScope instances;
         * other nodes are skipped and an empty list does nothing.
         */
        fun attachAll(nodeContext: NodeContext, list: List<NodeRef>, manager: ScopeManager) {
            if (list.isNotEmpty()) {
                val size: Int = list.size
                for (i: Int in 0..<size) {
                    (nodeContext.getNode(list[i], 0) as? RecomposeScope)?.attachTo(manager)
                }
            }
        }
    }

    /**
     * forget is called before manager is nulled, since afterwards the manager can no longer be
     * reached; clearing the data makes notifyReadObservers return early and createInvalidator
     * return null.
     */
    fun detach() {
        manager?.forget(this)
        manager = null
        observedValues = null
        restartBlock = null
        invalidations = null
    }

    /**
     * Passes the key of every occupied slot in observedValues to the manager. The in-progress bit
     * makes recordRead return false during the walk, so reads triggered by observers are not
     * recorded, and finally clears the bit even if an observer throws.
     */
    fun notifyReadObservers() {
        val mngr: ScopeManager = manager ?: return
        val reads: CountMap = observedValues ?: return
        this.setInProgress(true)
        try {
            val keys: Array<Any?> = reads.keys
            val versions: IntArray = reads.values
            val metadata: LongArray = reads.control
            // head is the index of the last control word scanned; with fewer than two words the
            // scan is skipped.
            val head: Int = metadata.size - 2
            if (head >= 0) {
                var base = 0
                while (true) {
                    // Each control word holds eight slot bytes; a clear high bit marks an occupied slot.
                    var cBase: Long = metadata[base]
                    // The word is skipped only when every byte has its high bit set and its low
                    // bit clear, so none of its slots can be occupied.
                    if ((cBase.inv() shl 7 and cBase and -9187201950435737472L) != -9187201950435737472L) {
                        // Gives 7 slots on the last word and 8 on every other: with head 2, base 0
                        // gives inv(-2) = 1, which shifts to 0, so 8; base 2 gives inv(0) = -1,
                        // which shifts to 1, so 7.
                        val slots: Int = 8 - (base - head).inv().ushr(31)
                        for (slot in 0..<slots) {
                            if ((0xFFL and cBase) < 128L) {
                                // Slot index in the keys and values arrays, for example base 2,
                                // slot 3 gives 19.
                                val offset: Int = (base shl 3) + slot
                                val obs: Any? = keys[offset]
                                val version: Int = versions[offset]
                                mngr.notifyReadObserver(obs)
                            }
                            cBase = cBase shr 8
                        }
                        // The 7-slot pass is the last word, so the scan ends; the base == head
                        // check ends it when that word was skipped by the mask test.
                        if (slots != 8) break
                    }
                    if (base == head) {
                        break
                    }
                    base++
                }
            }
        } finally {
            this.setInProgress(false)
        }
    }

    /**
     * Sets the recomposing bit only while the recompose-scope bit (128) is clear; otherwise flags
     * are unchanged.
     */
    fun scheduleRestart() {
        if (!this.isRecomposeScope()) {
            this.setRecomposing(true)
        }
    }

    fun setReading(value: Boolean) {
        flags = if(value) flags or 2 else flags and 2.inv()
    }

    fun setSkipping(value: Boolean) {
        flags = if(value) flags or 4 else flags and 4.inv()
    }

    fun setInvalidated(value: Boolean) {
        flags = if(value) flags or 64 else flags and 64.inv()
    }

    fun setRequiresRecompose(value: Boolean) {
        flags = if(value) flags or 256 else flags and 256.inv()
    }

    fun setSkipped(value: Boolean) {
        flags = if(value) flags or 8 else flags and 8.inv()
    }

    fun setInProgress(value: Boolean) {
        flags = if(value) flags or 32 else flags and 32.inv()
    }

    fun setDeferred(value: Boolean) {
        flags = if(value) flags or 1024 else flags and 1024.inv()
    }

    fun setForcing(value: Boolean) {
        flags = if(value) flags or 512 else flags and 512.inv()
    }

    fun setRecomposeScope(value: Boolean) {
        flags = if(value) flags or 128 else flags and 128.inv()
    }

    fun setRecomposing(value: Boolean) {
        flags = if(value) flags or 16 else flags and 16.inv()
    }

    fun setRecomposeRequested(value: Boolean) {
        flags = if(value) flags or 1 else flags and 1.inv()
    }

    /**
     * Clearing recomposing lets a later createInvalidator call build a callback again.
     */
    fun setStamp(value: Int) {
        stamp = value
        setRecomposing(false)
    }

    override fun setRestartBlock(block: (Composer2, Int) -> Unit) {
        this.restartBlock = block
    }

    fun attachTo(manager: ScopeManager) {
        this.manager = manager
    }

    /**
     * Runs the stored block with 1 as its second argument; with no block stored the failure call
     * is reached instead.
     */
    fun invokeRestart(composer: Composer2) {
        val block: ((Composer2, Int) -> Unit)? = restartBlock
        if (block != null) {
            block(composer, 1)
            return
        }
        CoroutineGuard.fail("Invalid restart scope")
    }

    /**
     * Returns null when nothing was observed, the recomposing bit is set or every read carries the
     * given stamp. Otherwise it returns a callback at the first mismatching entry. Example: stamp
     * 5 with A→5 and B→4 gives a callback that later reports and removes B and keeps A.
     */
    fun createInvalidator(stamp: Int): Function1<ScopeObserver, Unit>? {
        val observed: CountMap = observedValues ?: return null
        if (!isRecomposing()) {
            val keys: Array<Any?> = observed.keys
            val values: IntArray = observed.values
            val metadata: LongArray = observed.control
            val head: Int = metadata.size - 2
            if (head >= 0) {
                var base = 0
                while (true) {
                    // Each control word holds eight slot bytes; a clear high bit marks an occupied slot.
                    var cBase: Long = metadata[base]
                    if ((cBase.inv() shl 7 and cBase and -9187201950435737472L) != -9187201950435737472L) {
                        val slots: Int = 8 - (base - head).inv().ushr(31)
                        for (slot in 0..<slots) {
                            if ((0xFFL and cBase) < 128L) {
                                val offset: Int = (base shl 3) + slot
                                if (values[offset] != stamp) {
                                    return invalidator@{ observer: ScopeObserver ->
                                        // Drop every observation not recorded under the given stamp.
                                        if (this.stamp == stamp && observed == this.observedValues && observer is ObserverSink)
                                        {
                                            val data: CountMap = observed
                                            val version: IntArray = data.values
                                            val keys: Array<Any?> = data.keys
                                            val control: LongArray = data.control
                                            val head2: Int = control.size - 2
                                            if (head2 >= 0) {
                                                var i = 0
                                                while (true) {
                                                    var bits: Long = control[i]
                                                    if ((bits.inv() shl 7 and bits and -9187201950435737472L) != -9187201950435737472L) {
                                                        val slotCount: Int = 8 - (i - head2).inv().ushr(31)
                                                        for (idx in 0..<slotCount) {
                                                            if ((0xFFL and bits) < 128L) {
                                                                val offset: Int = (i shl 3) + idx
                                                                val obs: Any? = keys[offset]
                                                                val current: Int = version[offset]
                                                                if (current != stamp) {
                                                                    // Each stale read is reported to the observer; state
                                                                    // objects are also recorded and dropped from the
                                                                    // invalidation map before the entry is removed from
                                                                    // observed.
                                                                    observer.recordScope(obs, this)
                                                                    if (obs is StateObject) {
                                                                        observer.recordStateObject(obs as StateObject)
                                                                        invalidations?.remove(obs)
                                                                    }
                                                                }
                                                                if (current != stamp) {
                                                                    data.removeAt(offset)
                                                                }
                                                            }
                                                            bits = bits shr 8
                                                        }
                                                        if (slotCount != 8) break
                                                    }
                                                    if (i != head2) {
                                                        i++
                                                    } else break
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            cBase = cBase shr 8
                        }
                        if (slots != 8) break
                    }
                    if (base != head) {
                        base++
                    } else break
                }
            }
        }
        return null
    }

    /**
     * Uses the state's own policy, or the default one when it has none, and reports a change when
     * the current record value is not equivalent to the stored one.
     */
    fun isChanged(value: StateObject, invalidations: GrowableHashMap): Boolean {
        val policy = value.policy() ?: ComposeStateHelper.defaultPolicy()
        val record: StateRecord = value.currentRecord
        return !policy.equivalent(
            record.value,
            invalidations.get(value)
        )
    }

    fun hasRestartBlock(): Boolean {
        return restartBlock != null
    }

    override fun invalidate() {
        manager?.invalidateScope(this, null)
    }

    fun isReading(): Boolean {
        return (flags and 2) != 0
    }

    fun isSkipping(): Boolean {
        return (flags and 4) != 0
    }

    fun isInvalidated(): Boolean {
        return (flags and 64) != 0
    }

    fun isRequiresRecompose(): Boolean {
        return (flags and 256) != 0
    }

    fun isSkipped(): Boolean {
        return (flags and 8) != 0
    }

    fun isInProgress(): Boolean {
        return (flags and 32) != 0
    }

    fun isDeferred(): Boolean {
        return (flags and 1024) != 0
    }

    fun isForcing(): Boolean {
        return (flags and 512) != 0
    }

    fun isRecomposeScope(): Boolean {
        return (flags and 128) != 0
    }

    fun isRecomposing(): Boolean {
        return (flags and 16) != 0
    }

    fun isRecomposeRequested(): Boolean {
        return (flags and 1) != 0
    }

    /**
     * Needs both a manager and a scope handle that reports valid; a null scope gives false.
     */
    fun isValidRestart(): Boolean {
        return manager != null && scope?.isValid() == true
    }

    /**
     * Without a manager, or when the manager returns null, the result is IGNORED.
     */
    fun recordObservation(observation: Any?): InvalidationResult {
        val mngr: ScopeManager = manager ?: return InvalidationResult.IGNORED
        return mngr.invalidateScope(this, observation) ?: InvalidationResult.IGNORED
    }

    fun hasInvalidations(): Boolean {
        return invalidations != null
    }

    /**
     * Null argument or no stored invalidations gives true; a StateObject is checked with
     * isChanged. For an ObjectSet, empty gives false and any member that is not a StateObject or
     * has changed gives true, so {s1 unchanged, s2 changed} returns true at s2. Any other argument
     * type gives true.
     */
    fun shouldRecompose(invalidations: Any?): Boolean {
        if (invalidations == null) {
            return true
        }
        val check: GrowableHashMap = this.invalidations ?: return true
        if (invalidations is StateObject) {
            return isChanged(invalidations, check)
        }
        if (invalidations is ObjectSet) {
            if (!invalidations.isNotEmpty()) {
                return false
            }
            val keys: Array<Any?> = invalidations.keys
            val metadata: LongArray = invalidations.control
            val head: Int = metadata.size - 2
            if (head >= 0) {
                var base = 0
                while (true) {
                    // Each control word holds eight slot bytes; a clear high bit marks an occupied slot.
                    var cBase: Long = metadata[base]
                    if ((cBase.inv() shl 7 and cBase and -9187201950435737472L) != -9187201950435737472L) {
                        val slots: Int = 8 - (base - head).inv().ushr(31)
                        for (slot in 0..<slots) {
                            if ((0xFFL and cBase) < 128L) {
                                val obj: Any? = keys[(base shl 3) + slot]
                                if (obj !is StateObject || isChanged(obj as StateObject, check)) {
                                    return true
                                }
                            }
                            cBase = cBase shr 8
                        }
                        if (slots != 8) break
                    }
                    if (base != head) {
                        base++
                    } else break
                }
            }
            return false
        }
        return true
    }

    fun addInvalidation(state: StateObject, obj: Any?) {
        // The map is created on the first insertion, after which hasInvalidations returns true
        // until detach.
        val map: GrowableHashMap = invalidations ?: GrowableHashMap().also { invalidations = it }
        map.insert(state, obj)
    }

    /**
     * Returns false without recording while the in-progress bit is set, as during
     * notifyReadObservers.
     */
    fun recordRead(value: Any): Boolean {
        if (this.isInProgress()) {
            return false
        }
        val observed: CountMap = observedValues ?: CountMap().also { observedValues = it }
        // Stores the value under the current stamp with -1 as the default, and returns true only
        // when put's result equals the current stamp.
        return observed.put(value, stamp, -1) == stamp
    }
}
