/*
 * Holds an untyped value that stands for an Android NetworkRequest and casts it only when it is
 * read. Equality, hashing and text output all go by that value.
 */
package uz.myid.android.sdk

import android.net.NetworkRequest

class NetworkRequestCompat(val wrapped: Any? = null) {

    fun getNetworkRequest(): NetworkRequest? {
        // A null value comes back as null, while a non-null value that is not a NetworkRequest
        // throws ClassCastException.
        return wrapped as NetworkRequest?
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false

        if (this.wrapped != other.wrapped) return false
        return true
    }

    override fun hashCode(): Int {
        // A null wrapped value hashes to 0, which matches equals treating two null wrappers as
        // equal.
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {
        val TAG = Logs.tag("NetworkRequestCompat")
    }
}
