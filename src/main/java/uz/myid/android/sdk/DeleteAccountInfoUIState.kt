package uz.myid.android.sdk

/**
 * By default, every AccountFeature entry is listed as lost.
 */
public data class DeleteAccountInfoUIState(val isLoading: Boolean = false, val isConfirmed: Boolean = false, val lostFeatures: ItemList2 = AccountFeature.entries.toPersistentList())
