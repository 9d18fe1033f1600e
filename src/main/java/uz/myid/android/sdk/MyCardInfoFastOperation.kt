/*
 * Value type pairing a card operation type with a checked flag, with equality, hashing and text
 * all derived from both properties.
 */
package uz.myid.android.sdk

class MyCardInfoFastOperation(val type: CardOperationType, val isChecked: Boolean = false) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyCardInfoFastOperation) return false
        if (type != other.type) return false
        if (isChecked != other.isChecked) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields that equals compares, so equal instances always produce equal
        // hashes.
        return 31 * type.hashCode() + isChecked.hashCode()
    }

    override fun toString(): String {
        return "MyCardInfoFastOperation(type=$type, isChecked=$isChecked)"
    }
}
