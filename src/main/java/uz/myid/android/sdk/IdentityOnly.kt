/*
 * Equality is reference identity: equals is true only for the same instance, and hashCode keeps
 * the identity hash to match.
 */
package uz.myid.android.sdk

class IdentityOnly {
    override fun equals(other: Any?): Boolean {
        when {
            other === null -> return false
            other?.javaClass != IdentityOnly::class.java -> return false
            else -> return this === other
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
