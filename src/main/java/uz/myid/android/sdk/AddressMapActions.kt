/*
 * Groups four no-argument click callbacks for back, search, current location and confirm; the
 * current-location one defaults to doing nothing.
 */
package uz.myid.android.sdk

data class AddressMapActions(
    val onBackClick: () -> Unit,
    val onSearchClick: () -> Unit,
    val onCurrentLocationClick: () -> Unit = {},
    val onConfirmClick: () -> Unit,
)
