/*
 * Maps the partner string from a BNPL response to an enum constant.
 */
package uz.click.evo.data.local.dto.bnpl

enum class BnplPartner(val remote: String) {
    Split(remote = "split"),
    Jit(remote = "jit"),
    None(remote = "");

    companion object {
        fun parseBnplPartner(remote: String): BnplPartner {
            // Matching is exact and case-sensitive, so "split" gives Split, while "Split" or any
            // unknown string gives None.
            return entries.firstOrNull { it.remote == remote } ?: None
        }
    }
}
