package uz.myid.android.sdk

/**
 * The last touch of the card stack and the direction of its last swipe (written from
 * CardStackLayoutManager, its one user).
 */
class SwipeTracker {
    private var direction: SwipeDirection? = null
    private var x = 0f
    private var y = 0f
    private var tilt = 0f

    fun getDirection(): SwipeDirection? = direction
    fun setDirection(direction: SwipeDirection) { this.direction = direction }
    fun setX(x: Float) { this.x = x }
    fun setY(y: Float) { this.y = y }
    fun setTilt(tilt: Float) { this.tilt = tilt }
}
