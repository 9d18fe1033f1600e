package uz.myid.android.sdk

/**
 * Contract for types that expose a thread id as a String.
 */
interface ThreadIdHolder {
    val threadId: String
}
