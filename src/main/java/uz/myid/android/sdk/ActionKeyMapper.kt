/*
 * Maps each PaymentAction to a fixed string key; SendDebt maps to "debt", not "send_debt".
 */
package uz.myid.android.sdk

internal object ActionKeyMapper {
    @JvmStatic
    fun toActionKey(action: PaymentAction): String = when (action) {
        PaymentAction.ClickBoom -> "click_boom"
        PaymentAction.RequestMoney -> "request_money"
        PaymentAction.SendDebt -> "debt"
        PaymentAction.ToMyCards -> "to_my_cards"
    }
}
