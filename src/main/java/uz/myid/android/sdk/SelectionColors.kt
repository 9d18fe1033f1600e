/*
 * Pairs a selection handle colour with a selection background colour and gives the pair value
 * semantics. Two instances are equal when both colours match, and the hash folds both colours
 * together with the usual multiply-by-31 step, so equal pairs hash alike.
 */
package uz.myid.android.sdk

class SelectionColors(
    val selectionHandleColor: Color2,
    val selectionBackgroundColor: Color2
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false

        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionColors(" +
                "selectionHandleColor=$selectionHandleColor, " +
                "selectionBackgroundColor=$selectionBackgroundColor" +
                ")"
    }
}
