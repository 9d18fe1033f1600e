/*
 * Holds delete-account screen state, by default not loading, unconfirmed, and listing all
 * AccountFeature entries.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

public data class DeleteAccountInfoUIState(val isLoading: Boolean = false, val isConfirmed: Boolean = false, val lostFeatures: ImmutableList<AccountFeature> = AccountFeature.entries.toPersistentList())
