/*
 * Marks the add entry in a MyHomeItem list; all instances are equal and share one hash code.
 */
package uz.click.evo.data.local.dto.myhome

class MyHomeAddItem : MyHomeItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (MyHomeAddItem::class.java != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return MyHomeAddItem::class.java.hashCode()
    }
}
