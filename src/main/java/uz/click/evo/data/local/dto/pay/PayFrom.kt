/*
 * Names eight origins of a payment flow; the constants carry nothing beyond their names.
 */
package uz.click.evo.data.local.dto.pay

enum class PayFrom {
    SERVICE_LIST,
    QR_READER,
    FAVORITE_PAY,
    FAVORITE_EDIT,
    FAVORITE_ADD,
    MY_HOME_ADD,
    OFFLINE,
    AUTO_PAY
}
