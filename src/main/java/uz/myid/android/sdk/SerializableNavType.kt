/*
 * Adapts a Serializable class to a navigation argument type, writing values to a Bundle with
 * putSerializable and reading them with get. Two instances are equal whenever they wrap the same
 * class.
 */
package uz.myid.android.sdk

import android.os.Bundle
import java.io.Serializable

abstract class SerializableNavType<T : Serializable>(
    val serializableType: Class<T>
) : NavArgumentType<T?>(true) {
    init {
        require(Serializable::class.java.isAssignableFrom(serializableType)) {
            "$serializableType does not implement Serializable."
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerializableNavType<*>) return false
        return serializableType == other.serializableType
    }

    override fun putValue(bundle: Bundle, key: String, value: T?) {
        putSerializable(bundle, key, value)
    }

    override fun hashCode(): Int = serializableType.hashCode()

    @Suppress("UNCHECKED_CAST")
    override fun getSerializable(bundle: Bundle, key: String): T? {
        return bundle.get(key) as? T
    }

    open fun putSerializable(bundle: Bundle, key: String, serializable: Serializable?) {
        // Class.cast passes null through but throws ClassCastException when the value is not an
        // instance of serializableType.
        bundle.putSerializable(key, serializableType.cast(serializable))
    }
}
