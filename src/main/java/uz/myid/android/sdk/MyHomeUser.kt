package uz.myid.android.sdk

/**
 * The internal constructor allows creation only inside this module.
 */
class MyHomeUser internal constructor(
    val id: Long,
    val name: String?,
    val phoneNumber: String,
) {
    /**
     * returns phone number of user so long as their name exists
     */
    fun getPhoneIfNamed(): String? = if (name.isNullOrEmpty()) null
    else phoneNumber

    /**
     * returns name if it is not empty, phone number otherwise
     */
    fun getDisplayName() = if (name.isNullOrEmpty()) phoneNumber
    else name

    /**
     * All three properties are compared, and two null names count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyHomeUser) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null name hashes to 0, which keeps hashCode consistent with equals.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyHomeUsersState(id=$id, name=$name, phoneNumber=$phoneNumber)"
    }

}
