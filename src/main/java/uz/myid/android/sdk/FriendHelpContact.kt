package uz.myid.android.sdk

/** The contact asked to pay for the user (the confirmation's friend help); written from its callers in the twelfth round. */
data class FriendHelpContact(val phoneNumber: String)
