/*
 * Records one pointer's state at an input event next to its state at the previous event, so
 * handlers can compare the two. It also carries a consumed flag that handlers set through
 * markConsumed. toString prints the id and both positions through helper formatters rather than as
 * raw Long values.
 */
package uz.myid.android.sdk

internal class IndirectPointerInputChange constructor(
    val id: Long,
    val uptimeMillis: Long,

    val position: Long,

    val pressed: Boolean,

    val pressure: Float,

    val previousUptimeMillis: Long,

    val previousPosition: Long,

    val previousPressed: Boolean
) {

    /**
     * Starts false and can only become true through markConsumed, because the setter is private
     * and nothing resets it.
     */
    var consumed: Boolean = false
        private set

    fun markConsumed() {
        consumed = true
    }

    override fun toString(): String {
        return "IndirectPointerInputChange(id=${LongIdFormatter.format(this.id)}," +
                " uptimeMillis=$uptimeMillis, " +
                "position=${ColorSpace2.toText(position)}, " +
                "pressed=$pressed, " +
                "pressure=$pressure, " +
                "previousUptimeMillis=$previousUptimeMillis, " +
                "previousPosition=${ColorSpace2.toText(previousPosition)}, " +
                "previousPressed=$previousPressed, " +
                "isConsumed=$consumed" +
                ")"
    }
}
