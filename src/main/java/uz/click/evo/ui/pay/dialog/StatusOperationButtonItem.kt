/*
 * One button: icon and caption resource ids, its action, and a mutable loading flag.
 */
package uz.click.evo.ui.pay.dialog

class StatusOperationButtonItem(
    val resIcon: Int,
    val resText: Int,
    val type: StatusButtonType,
    var isLoading: Boolean = false
) {

}
