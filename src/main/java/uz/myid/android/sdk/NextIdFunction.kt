/*
 * Exposes the view model's nextId as a plain (String) -> String function.
 */
package uz.myid.android.sdk

internal class NextIdFunction(private val bv: ChatViewModel) : (String) -> String {
    override fun invoke(id: String): String {
        return bv.nextId(id)
    }
}
