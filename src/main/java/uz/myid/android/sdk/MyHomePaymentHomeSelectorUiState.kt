/*
 * Holds homes, the chosen home id and a loading flag; hasSelectedHomeId only checks that the id is
 * non-null, so zero counts as selected.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MyHomePaymentHomeSelectorUiState(
    val homes: ImmutableList<MyHomeDetailsState> = persistentListOf(),
    val selectedHomeId: Long? = null,
    val isLoading: Boolean = false,
) {

    fun hasSelectedHomeId(): Boolean {
        return selectedHomeId != null
    }

}
