package uz.myid.android.sdk

/** The topic a support request is opened under; its ordinal is the support category id. */
enum class SupportTopic {
    OTHER,
}
