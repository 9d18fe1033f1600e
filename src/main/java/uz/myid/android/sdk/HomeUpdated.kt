/*
 * Success-typed access state that carries the name of an updated home.
 */
package uz.myid.android.sdk

data class HomeUpdated(val homeName: String) : AccessState {
    override val type = ErrorType.SUCCESS
}
