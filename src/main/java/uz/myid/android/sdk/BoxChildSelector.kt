/*
 * A value type that pairs a container type with a horizontal and a vertical alignment. Two
 * selectors are equal exactly when all three fields are equal.
 */
package uz.myid.android.sdk

class BoxChildSelector(
    val type: ContainerType,
    val horizontalAlignment: HorizontalAlignment,
    val verticalAlignment: VerticalAlignment
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxChildSelector) return false

        if (type != other.type) return false
        if (horizontalAlignment != other.horizontalAlignment) return false
        if (verticalAlignment != other.verticalAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with the usual multiplier of 31, so
        // equal selectors always produce equal hash codes.
        var result = type.hashCode()
        result = 31 * result + horizontalAlignment.hashCode()
        result = 31 * result + verticalAlignment.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoxChildSelector(type=$type, horizontalAlignment=$horizontalAlignment, verticalAlignment=$verticalAlignment)"
    }
}
