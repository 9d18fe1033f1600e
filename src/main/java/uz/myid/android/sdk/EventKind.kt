/*
 * Wraps an Int event code in an inline value class, so codes get their own type while being
 * represented as a plain Int where the compiler can inline it.
 */
package uz.myid.android.sdk

@JvmInline
value class EventKind(private val value: Int) {
    /**
     * These are the named codes 0 to 12. Equality compares the wrapped Int, which is how
     * PageSyncController checks KindFour and KindFive.
     */
    companion object {
        val KindZero = EventKind(0)
        val KindOne = EventKind(1)
        val KindTwo = EventKind(2)
        val KindThree = EventKind(3)
        val KindFour = EventKind(4)
        val KindFive = EventKind(5)
        val KindSix = EventKind(6)
        val KindSeven = EventKind(7)
        val KindEight = EventKind(8)
        val KindNine = EventKind(9)
        val KindTen = EventKind(10)
        val KindEleven = EventKind(11)
        val KindTwelve = EventKind(12)
    }
}
