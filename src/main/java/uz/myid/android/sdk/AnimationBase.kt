/*
 * Keeps a protected integer value read through getValue, a duration defaulting to 300, and a
 * listener cache.
 */
package uz.myid.android.sdk

abstract class AnimationBase {
    protected var currentValue = 0
    var duration = 300

    protected val listeners = CacheFactory.create<AnimationListener>()

    fun attachTo(boundValue: BoundValue, partner: Shadow): BoundValue {
        boundValue.setShadow(partner)
        return boundValue
    }

    fun getValue(): Int = currentValue

}
