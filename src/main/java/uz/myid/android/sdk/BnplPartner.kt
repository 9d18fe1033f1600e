/*
 * Maps partner names sent by the remote side to enum values; any string that matches no entry
 * falls back to None.
 */
package uz.myid.android.sdk

enum class BnplPartner(val remote: String) {
    Split("split"),
    Jit("jit"),
    None("");

    companion object {
        fun parseBnplPartner(remote: String) = entries.find { it.remote == remote } ?: None
    }
}
