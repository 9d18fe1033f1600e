package uz.myid.android.sdk

/** The label of the confirmation's pay button; written from its callers (only the values they name). */
enum class PayButtonType { Pay, FriendRequest, SplitPay, JitPay }
