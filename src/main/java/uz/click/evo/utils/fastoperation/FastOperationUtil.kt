/*
 * Supplies the catalogue of fast operations split into an income group and an outcome group, plus
 * two single-item builders for the promo entries. Each item combines an icon, a title string, a
 * TypeOperation group, a FastOperationType and a position read from
 * Preferences.FastOperationPosition. The position is whatever that field holds at the moment the
 * builder runs, so calling again after it changes yields items with the new value. Every call
 * creates new objects, so callers may sort or modify the returned lists freely.
 */
package uz.click.evo.utils.fastoperation

import java.util.ArrayList

import uz.click.evo.R
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.evo.FastOperation
import uz.click.evo.ui.evo.FastOperationType
import uz.click.evo.ui.evo.TypeOperation

object FastOperationUtil {

    /**
     * Returns five INCOME items in a fixed order: FUNDS_REQUEST, MY_QR_CODE, CASH_BACK, STAY_HOME,
     * FROM_HOME. Their Preferences positions are carried along with each item, not applied as the
     * list order.
     */
    fun getIncomeOperationsItem(): ArrayList<FastOperation> {
        val list = arrayListOf<FastOperation>()

        list.add(
            FastOperation(
                R.drawable.ic_request_money,
                R.string.request_money,
                TypeOperation.INCOME,
                FastOperationType.FUNDS_REQUEST,
                Preferences.FastOperationPosition.fundsRequest
            )
        )
        list.add(
            FastOperation(
                R.drawable.ic_phone_qr_code,
                R.string.my_qr_code,
                TypeOperation.INCOME,
                FastOperationType.MY_QR_CODE,
                Preferences.FastOperationPosition.myQrCode
            )
        )

        list.add(
            FastOperation(
                R.drawable.ic_cashback_operation,
                R.string.cash_back_promo,
                TypeOperation.INCOME,
                FastOperationType.CASH_BACK,
                Preferences.FastOperationPosition.cashBack
            )
        )
        // Built with the same arguments as getPromoStayHome, so the two yield equal-looking
        // entries. A change to one should be made in the other too.
        list.add(
            FastOperation(
                R.drawable.ic_promo_icon,
                R.string.stay_home,
                TypeOperation.INCOME,
                FastOperationType.STAY_HOME,
                Preferences.FastOperationPosition.stayHome
            )
        )
        // Built with the same arguments as getPromoFromHome. Keep both in step.
        list.add(
            FastOperation(
                R.drawable.ic_from_home,
                R.string.from_home,
                TypeOperation.INCOME,
                FastOperationType.FROM_HOME,
                Preferences.FastOperationPosition.fromHome
            )
        )

        return list
    }

    /**
     * Returns ten OUTCOME items, from PAY through TICKETS, each tagged with its own Preferences
     * position field. The list order here is fixed, whatever the stored positions are.
     */
    fun getOutcomeOperationsItem(): ArrayList<FastOperation> {
        val list = arrayListOf<FastOperation>()

        list.add(
            FastOperation(
                R.drawable.ic_pay,
                R.string.pay,
                TypeOperation.OUTCOME,
                FastOperationType.PAY,
                Preferences.FastOperationPosition.pay
            )
        )

        list.add(
            FastOperation(
                R.drawable.ic_credit_card_transfer,
                R.string.transfer_money,
                TypeOperation.OUTCOME,
                FastOperationType.TRANSFER,
                Preferences.FastOperationPosition.transfer
            )
        )


        list.add(
            FastOperation(
                R.drawable.ic_pay_indoor,
                R.string.indoor_pay,
                TypeOperation.OUTCOME,
                FastOperationType.INDOOR_PAY,
                Preferences.FastOperationPosition.indoorPay
            )
        )
        list.add(
            FastOperation(
                R.drawable.ic_barcode_scanner,
                R.string.click_pass,
                TypeOperation.OUTCOME,
                FastOperationType.CLICK_PASS,
                Preferences.FastOperationPosition.clickPass
            )
        )
        list.add(
            FastOperation(
                R.drawable.ic_qr_code,
                R.string.qr_scanner,
                TypeOperation.OUTCOME,
                FastOperationType.QR_SCANNER,
                Preferences.FastOperationPosition.qrScanner
            )
        )
        list.add(
            FastOperation(
                R.drawable.ic_invoice_list,
                R.string.invoice,
                TypeOperation.OUTCOME,
                FastOperationType.INVOICE_LIST,
                Preferences.FastOperationPosition.invoiceList
            )
        )
        list.add(
            FastOperation(
                R.drawable.ic_favorite,
                R.string.favorite,
                TypeOperation.OUTCOME,
                FastOperationType.FAVORITE,
                Preferences.FastOperationPosition.favorite
            )
        )
        list.add(
            FastOperation(
                R.drawable.ic_auto_payments,
                R.string.auto_payments,
                TypeOperation.OUTCOME,
                FastOperationType.AUTO_PAYMENTS,
                Preferences.FastOperationPosition.autoPayments
            )
        )

        list.add(
            FastOperation(
                R.drawable.ic_my_home_logo,
                R.string.my_home_title,
                TypeOperation.OUTCOME,
                FastOperationType.MY_HOME,
                Preferences.FastOperationPosition.myHome
            )
        )

        list.add(
            FastOperation(
                R.drawable.ic__air_tickets,
                R.string.air_tickets_form_title,
                TypeOperation.OUTCOME,
                FastOperationType.TICKETS,
                Preferences.FastOperationPosition.tickets
            )
        )

        return list
    }

    /**
     * Builds a standalone copy of the fourth income item, for callers that need only the STAY_HOME
     * promo without building the whole income list.
     */
    fun getPromoStayHome(): FastOperation = FastOperation(
        R.drawable.ic_promo_icon,
        R.string.stay_home,
        TypeOperation.INCOME,
        FastOperationType.STAY_HOME,
        Preferences.FastOperationPosition.stayHome
    )

    /**
     * Builds a standalone copy of the fifth income item, FROM_HOME, with its position read from
     * preferences at call time.
     */
    fun getPromoFromHome(): FastOperation = FastOperation(
        R.drawable.ic_from_home,
        R.string.from_home,
        TypeOperation.INCOME,
        FastOperationType.FROM_HOME,
        Preferences.FastOperationPosition.fromHome
    )
}
