/*
 * Describes a tween by duration, start delay and easing, and passes these three unchanged to each
 * TweenAnimation it creates; equals and hashCode use the same three values, so equal specs hash
 * alike.
 */
package uz.myid.android.sdk

class TweenSpec(val durationMillis: Int = 300, val delayMillis: Int = 0, val easing: c29 = LinearEasing.linear()) : AnimationSpec {
    override fun createAnimation(request: Request3): TweenAnimation {
        return TweenAnimation(this.durationMillis, this.delayMillis, this.easing)
    }

    override fun equals(other: Any?): Boolean {
        if(other is TweenSpec) {
            if(other.durationMillis == this.durationMillis && other.delayMillis == this.delayMillis && other.easing == this.easing) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = durationMillis
        // For duration 300, delay 0 and easing hash h, the result is (9300 + h) * 31.
        result = 31 * result + easing.hashCode()
        return 31 * result + delayMillis
    }
}
