package uz.myid.android.sdk

/**
 * Instances are equal when they are of the same class.
 */
class EqualByType {

    override fun equals(other: Any?): Boolean {
        // Only the runtime class is compared, so a subclass never equals the base class, and null
        // gives false.
        return if (this === other) true else this::class.java == other?.let { it::class.java }
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }
}
