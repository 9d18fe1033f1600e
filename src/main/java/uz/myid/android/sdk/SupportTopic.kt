package uz.myid.android.sdk

/**
 * The topic a support request is opened under; its ordinal is the support category id, read by
 * SupportWriteViewModel as the position among the request types, so it is that enum.
 */
typealias SupportTopic = SupportTicketType
