package uz.myid.android.sdk

/**
 * The direction mode configuration.
 */
class ModeSetting(
    /**
     * The [LayoutDirectionMode] for this [ModeSetting].
     */
    val mode: LayoutDirectionMode = LayoutDirectionMode.Inherit,
    /**
     * Specifies whether or not mode should be enabled.
     */
    val enabled: Boolean = true,
) {
    /**
     * Lets a caller set only enabled, with the mode left as Inherit.
     */
    constructor(enabled: Boolean = true) : this(LayoutDirectionMode.Inherit, enabled)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // If the other object is of a different type, it's not equal
        if (other !is ModeSetting) return false

        // Only the mode is compared; enabled is not part of the comparison
        return mode == other.mode
    }

    override fun hashCode(): Int {
        // Only the mode is hashed, matching equals
        return mode.hashCode()
    }
}
