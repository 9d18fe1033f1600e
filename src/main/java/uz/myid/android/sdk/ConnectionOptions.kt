/*
 * Holds the settings for a service connection as eight read-only properties, built directly or
 * through overloads that take plain booleans and a SecurityPolicy. The shorter overloads fill in
 * defaults (Inherit policy, priority 1002, no binder) and pass everything on to the nine-parameter
 * form, which derives the packed flags and bindOnStart before it calls the primary constructor.
 */
package uz.myid.android.sdk

import android.os.IBinder

class ConnectionOptions(
    val flags: Int,
    val bindOnStart: Boolean,
    val bindOnCreate: Boolean,
    val allowRebind: Boolean,
    val unbindOnStop: Boolean,
    val autoReconnect: Boolean,
    val priority: Int,
    val binder: IBinder?,
) {
    /**
     * The flags are packed by computeFlags from the boolean, the policy and unbindOnStop. The
     * primary bindOnStart is true only when the policy is Inherit, so any other modifier gives
     * false.
     */
    constructor(
        flags: Boolean = false,
        bindOnCreate: Boolean = true,
        allowRebind: Boolean = true,
        modifier: SecurityPolicy = SecurityPolicy.Inherit,
        bindOnStart: Boolean = true,
        unbindOnStop: Boolean = true,
        autoReconnect: Boolean = false,
        priority: Int = 1002,
        binder: IBinder? = null,
    ) : this(
        computeFlags(flags, modifier, unbindOnStop),
        modifier == SecurityPolicy.Inherit,
        bindOnCreate,
        allowRebind,
        bindOnStart,
        autoReconnect,
        priority,
        binder,
    )

    constructor(
        flags: Boolean = false,
        bindOnCreate: Boolean = true,
        allowRebind: Boolean = true,
        unbindOnStop: Boolean = true,
        autoReconnect: Boolean = false,
    ) : this(
        flags,
        bindOnCreate,
        allowRebind,
        SecurityPolicy.Inherit,
        true,
        unbindOnStop,
        autoReconnect,
        1002,
        null,
    )

    /**
     * Resolves to the six-parameter overload below, because it matches all six arguments without
     * defaults. This fixes the policy to Inherit and bindOnStart to true.
     */
    constructor(
        flags: Boolean = false,
        bindOnCreate: Boolean = true,
        allowRebind: Boolean = true,
        unbindOnStop: Boolean = true,
    ) : this(flags, bindOnCreate, allowRebind, SecurityPolicy.Inherit, true, unbindOnStop)

    /**
     * Sets autoReconnect to false, priority to 1002 and binder to null before reaching the full
     * overload.
     */
    constructor(
        flags: Boolean = false,
        bindOnCreate: Boolean = true,
        allowRebind: Boolean = true,
        modifier: SecurityPolicy = SecurityPolicy.Inherit,
        bindOnStart: Boolean = true,
        unbindOnStop: Boolean = true,
    ) : this(
        flags,
        bindOnCreate,
        allowRebind,
        modifier,
        bindOnStart,
        unbindOnStop,
        false,
        1002,
        null,
    )

    /**
     * True when bit 512 is clear: flags 513 gives 512 and so false, while flags 1 gives 0 and so
     * true.
     */
    fun isFlagSet(): Boolean {
        return (flags and 512) == 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionOptions) return false

        if (flags != other.flags) return false
        if (bindOnStart != other.bindOnStart) return false
        if (bindOnCreate != other.bindOnCreate) return false
        if (allowRebind != other.allowRebind) return false
        if (unbindOnStop != other.unbindOnStop) return false
        if (autoReconnect != other.autoReconnect) return false
        if (priority != other.priority) return false
        if (binder != other.binder) return false

        return true
    }

    /**
     * Mixes the same eight properties that equals compares, so equal options hash alike; a null
     * binder adds 0.
     */
    override fun hashCode(): Int {
        var result = flags
        result = 31 * result + bindOnStart.hashCode()
        result = 31 * result + bindOnCreate.hashCode()
        result = 31 * result + allowRebind.hashCode()
        result = 31 * result + unbindOnStop.hashCode()
        result = 31 * result + autoReconnect.hashCode()
        result = 31 * result + priority
        result = 31 * result + (binder?.hashCode() ?: 0)
        return result
    }
}
