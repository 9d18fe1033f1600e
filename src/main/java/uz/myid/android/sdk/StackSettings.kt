package uz.myid.android.sdk

/**
 * The card stack's settings (written from CardStackLayoutManager and CardStackSnapHelper): three
 * cards shown, each deeper one 8 dp lower and 5% narrower (the values their comments give), a
 * card swiped out past 30% of its size, to the left or right (the stack scrolls horizontally).
 */
class StackSettings {
    private var animationSpeed = 0.1f

    fun getVisibleCount(): Int = 3
    fun getScaleStep(): Float = 0.95f
    fun getVerticalOffset(): Float = 8f
    fun getMaxRotation(): Float = 20f
    fun getThreshold(): Float = 0.3f
    fun getDirections(): List<SwipeDirection> = listOf(SwipeDirection.LEFT, SwipeDirection.RIGHT)
    fun getAnimationSpeed(): Float = animationSpeed
    fun setAnimationSpeed(speed: Float) { animationSpeed = speed }
}
