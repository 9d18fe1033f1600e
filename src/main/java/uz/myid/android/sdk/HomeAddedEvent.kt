/*
 * Success-typed AccessState reporting an added home, with optional id.
 */
package uz.myid.android.sdk

data class HomeAddedEvent(val homeId: Long? = null) : AccessState {

    override val type = ErrorType.SUCCESS

    override fun toString(): String {
        return "HomeAdded(homeId=$homeId)"
    }
}
