/*
 * Abstract navigator entry registered under the "dialog" name; as written, both of its dialog
 * methods throw NullPointerException whenever they are called.
 */
package uz.myid.android.sdk

@NavEntry.Name("dialog")
internal abstract class AbstractDialogNavigator : NavEntry() {
    fun createDialogState(navigator: AbstractDialogNavigator): DialogState = throw NullPointerException()

    fun showDialog(navigator: AbstractDialogNavigator,  index: Int,backStackEntry: NavStackEntry,savedState: Boolean): Unit =throw NullPointerException()

    companion object
}
