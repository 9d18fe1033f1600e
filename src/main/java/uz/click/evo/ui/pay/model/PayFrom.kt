/*
 * Names seven fixed origins for a pay flow, each with no data.
 */
package uz.click.evo.ui.pay.model

enum class PayFrom {
    SERVICE_LIST,
    QR_READER,
    FAVORITE_PAY,
    FAVORITE_EDIT,
    FAVORITE_ADD,
    OFFLINE,
    AUTO_PAY
}
