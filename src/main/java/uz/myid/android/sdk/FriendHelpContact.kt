package uz.myid.android.sdk

/** The contact asked to pay for the user (the confirmation's friend help); written from its callers. */
data class FriendHelpContact(val phoneNumber: String)
