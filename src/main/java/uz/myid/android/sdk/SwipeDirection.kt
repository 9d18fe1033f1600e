package uz.myid.android.sdk

/**
 * The side a card of the stack is dragged to (written from CardStackLayoutManager and
 * CardStackSnapHelper, which name it).
 */
enum class SwipeDirection {
    LEFT, RIGHT, TOP, BOTTOM
}
