package uz.myid.android.sdk

/**
 * What a deleted account loses, one row each on the delete-account info screen (its icon, title and
 * subtitle are chosen there); written from that screen and DeleteAccountInfoUIState.
 */
enum class AccountFeature { Family, FacePay, ClickAuto, History }
