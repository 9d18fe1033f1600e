package uz.myid.android.sdk

/**
 * Sent under the key "myhome_id", not "id".
 */
data class GetMyAccountsRequest(@JsonFieldName(name = "myhome_id") val id: Long)
