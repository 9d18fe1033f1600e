package uz.myid.android.sdk

/**
 * Immutable carrier for six optional click callbacks.
 *
 * Two sets are equal only when every slot holds the very same callback instance.
 */
class CallbackSet(
    val onPrimaryClick: Function1<*, *>? = null,
    val onSecondaryClick: Function1<*, *>? = null,
    val onTertiaryClick: Function1<*, *>? = null,
    val onQuaternaryClick: Function1<*, *>? = null,
    val onQuinaryClick: Function1<*, *>? = null,
    val onSenaryClick: Function1<*, *>? = null
) {

    /**
     * Equality is by reference, so two lambdas with the same body still make the sets unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackSet) return false
        return onPrimaryClick === other.onPrimaryClick &&
            onSecondaryClick === other.onSecondaryClick &&
            onTertiaryClick === other.onTertiaryClick &&
            onQuaternaryClick === other.onQuaternaryClick &&
            onQuinaryClick === other.onQuinaryClick &&
            onSenaryClick === other.onSenaryClick
    }

    /**
     * Identical instances always share a hash code, so each slot's own hashCode stays consistent
     * with the reference-based equals; an empty slot adds 0.
     */
    override fun hashCode(): Int {
        var result = onPrimaryClick?.hashCode() ?: 0
        result = 31 * result + (onSecondaryClick?.hashCode() ?: 0)
        result = 31 * result + (onTertiaryClick?.hashCode() ?: 0)
        result = 31 * result + (onQuaternaryClick?.hashCode() ?: 0)
        result = 31 * result + (onQuinaryClick?.hashCode() ?: 0)
        result = 31 * result + (onSenaryClick?.hashCode() ?: 0)
        return result
    }

    companion object {
        /** Returns a [CallbackSet] with all slots set to `null`. */
        val DEFAULT = CallbackSet()
    }
}
