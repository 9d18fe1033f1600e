/*
 * Builds the quick-action list shown for one card, with one builder each for Visa, Humo, Uzcard
 * and wallet accounts. Each builder is stateless and returns a fresh ArrayList of
 * FastCardOperation, each pairing a drawable, a string resource, a boolean flag and a
 * CardOperation value. The caller's status flags decide which entries appear and in what order.
 * Entries that depend on the card being usable get isActive as their flag. Lock, unlock, activate,
 * delete and close entries always get true. The Humo and Uzcard builders share the same skeleton,
 * and Uzcard adds a monitoring toggle.
 */
package uz.click.evo.utils.fastoperation

import java.util.ArrayList

import uz.click.evo.R
import uz.click.evo.ui.mycards.cardinfo.model.CardOperation
import uz.click.evo.ui.mycards.cardinfo.model.FastCardOperation

object FastCardOperationUtil {

    /**
     * The result holds 4 to 7 entries: one optional leading entry, four fixed ones, then optional
     * lock and delete entries. For example, isActive=false, activation=false, blockable=false,
     * removable=true gives [DELETE, VISA_INFO_CARD, VISA_HISTORY, VISA_REPLENISHMENT, MY_QRCODE].
     * With activation=true, isActive=true, blockable=true and removable=true it gives
     * [VISA_UNLOCK, four fixed entries, VISA_LOCK, DELETE].
     */
    fun getVisaOperations(isActive: Boolean, activation: Boolean, blockable: Boolean, removable: Boolean): ArrayList<FastCardOperation> {
        val list = arrayListOf<FastCardOperation>()

        // The if/else-if adds at most one leading entry, and activation wins. When activation is
        // true, the early DELETE is skipped even for an inactive, removable card.
        if (activation) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_visa_unlock_card,
                    R.string.visa_card_unlock,
                    true,
                    CardOperation.VISA_UNLOCK
                )
            )
        } else if (!isActive && removable) {
            // An inactive card shows DELETE first, above the operations it cannot use yet. An
            // active card shows it last, at the line-76 branch.
            list.add(
                FastCardOperation(
                    R.drawable.ic_delete_card,
                    R.string.delete_card,
                    true,
                    CardOperation.DELETE
                )
            )
        }
        // These four entries are always present, and their flag follows isActive, so an inactive
        // card still lists them, each carrying false.
        list.add(
            FastCardOperation(
                R.drawable.ic_visa_info,
                R.string.visa_card_info,
                isActive,
                CardOperation.VISA_INFO_CARD
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_monitoring,
                R.string.visa_card_history,
                isActive,
                CardOperation.VISA_HISTORY
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_visa_card_replenishment,
                R.string.visa_card_replenishment,
                isActive,
                CardOperation.VISA_REPLENISHMENT
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_phone_qr_code,
                R.string.my_qr_code,
                isActive,
                CardOperation.MY_QRCODE
            )
        )
        // blockable is checked on its own, so VISA_LOCK can appear together with VISA_UNLOCK when
        // both activation and blockable are true.
        if (blockable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_lock_visa_card,
                    R.string.visa_card_lock,
                    true,
                    CardOperation.VISA_LOCK
                )
            )
        }
        if (isActive && removable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_delete_card,
                    R.string.delete_card,
                    true,
                    CardOperation.DELETE
                )
            )
        }
        return list
    }

    /**
     * Same layout as the Visa builder, with ACTIVATE and DEACTIVATE in place of unlock and lock,
     * and report, transfer, payment and QR as the four fixed entries.
     */
    fun getHumoOperations(isActive: Boolean, activation: Boolean, blockable: Boolean, removable: Boolean): ArrayList<FastCardOperation> {

        val list = arrayListOf<FastCardOperation>()

        if (activation) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_card_locked,
                    R.string.activate,
                    true,
                    CardOperation.ACTIVATE
                )
            )
            // Unlike the Visa builder, a card in activation that is removable gets DELETE right
            // after ACTIVATE, whatever isActive is.
            if (removable) {
                list.add(
                    FastCardOperation(
                        R.drawable.ic_delete_card,
                        R.string.delete_card,
                        true,
                        CardOperation.DELETE
                    )
                )
            }
        } else if (!isActive && removable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_delete_card,
                    R.string.delete_card,
                    true,
                    CardOperation.DELETE
                )
            )
        }

        list.add(
            FastCardOperation(
                R.drawable.ic_analysis,
                R.string.card_report,
                isActive,
                CardOperation.REPORTS
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_credit_card_transfer,
                R.string.from_card_to_card,
                isActive,
                CardOperation.TRANSFER
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_credit,
                R.string.card_payment,
                isActive,
                CardOperation.PAYMENT
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_phone_qr_code,
                R.string.my_qr_code,
                isActive,
                CardOperation.MY_QRCODE
            )
        )
        // DEACTIVATE uses the same ic_card_locked icon as ACTIVATE. Only the string and
        // CardOperation tell them apart.
        if (blockable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_card_locked,
                    R.string.deactivate,
                    true,
                    CardOperation.DEACTIVATE
                )
            )
        }
        if (isActive && removable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_delete_card,
                    R.string.delete_card,
                    true,
                    CardOperation.DELETE
                )
            )
        }

        return list
    }

    /**
     * Same order of entries as the Humo builder. The extra monitoringStatus decides which
     * monitoring entry sits between DEACTIVATE and the trailing DELETE.
     */
    fun getUzcardOperations(isActive: Boolean, monitoringStatus: Boolean, activation: Boolean, blockable: Boolean, removable: Boolean): ArrayList<FastCardOperation> {

        val list = arrayListOf<FastCardOperation>()

        if (activation) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_card_locked,
                    R.string.activate,
                    true,
                    CardOperation.ACTIVATE
                )
            )
            if (removable) {
                list.add(
                    FastCardOperation(
                        R.drawable.ic_delete_card,
                        R.string.delete_card,
                        true,
                        CardOperation.DELETE
                    )
                )
            }
        } else if (!isActive && removable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_delete_card,
                    R.string.delete_card,
                    true,
                    CardOperation.DELETE
                )
            )
        }
        list.add(
            FastCardOperation(
                R.drawable.ic_analysis,
                R.string.card_report,
                isActive,
                CardOperation.REPORTS
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_credit_card_transfer,
                R.string.from_card_to_card,
                isActive,
                CardOperation.TRANSFER
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_credit,
                R.string.card_payment,
                isActive,
                CardOperation.PAYMENT
            )
        )
        list.add(
            FastCardOperation(
                R.drawable.ic_phone_qr_code,
                R.string.my_qr_code,
                isActive,
                CardOperation.MY_QRCODE
            )
        )
        if (blockable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_card_locked,
                    R.string.deactivate,
                    true,
                    CardOperation.DEACTIVATE
                )
            )
        }

        // Exactly one monitoring entry is always added, offering the opposite of the current
        // state. monitoringStatus=true gives DISABLE_MONITORING and false gives ENABLE_MONITORING,
        // and both carry isActive as their flag.
        if (monitoringStatus) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_monitoring,
                    R.string.disable_monitoring,
                    isActive,
                    CardOperation.DISABLE_MONITORING
                )
            )
        } else {
            list.add(
                FastCardOperation(
                    R.drawable.ic_monitoring,
                    R.string.enable_monitoring,
                    isActive,
                    CardOperation.ENABLE_MONITORING
                )
            )
        }
        if (isActive && removable) {
            list.add(
                FastCardOperation(
                    R.drawable.ic_delete_card,
                    R.string.delete_card,
                    true,
                    CardOperation.DELETE
                )
            )
        }

        return list
    }

    /**
     * Wallets use their own WALLET_* operations. WALLET_RATES is always listed exactly once, and
     * its position depends on isActive. For isActive=false, activation=true, blockable=false,
     * removable=true the list is [WALLET_ACTIVATE, WALLET_CLOSE, WALLET_RATES, the five fixed
     * entries].
     */
    fun getWalletOperations(isActive: Boolean, activation: Boolean, blockable: Boolean, removable: Boolean): ArrayList<FastCardOperation> {

        val list = arrayListOf<FastCardOperation>()

        // This is a plain if, not an else-if chain as in the card builders, so the inactive-wallet
        // entries below are added after WALLET_ACTIVATE instead of replacing it.
        if (activation) {
            list.add(FastCardOperation(R.drawable.ic_card_locked, R.string.activate_wallet, true, CardOperation.WALLET_ACTIVATE))
        }
        // For an inactive wallet, close and tariffs move ahead of the five fixed entries, with a
        // true flag, while those five carry false.
        if (!isActive) {
            if (removable) {
                list.add(FastCardOperation(R.drawable.ic_close, R.string.wallet_closing, true, CardOperation.WALLET_CLOSE))
            }
            list.add(FastCardOperation(R.drawable.ic_budget, R.string.wallet_tarifs, true, CardOperation.WALLET_RATES))
        }

        list.add(FastCardOperation(R.drawable.ic_analysis, R.string.wallet_report, isActive, CardOperation.WALLET_REPORTS))
        list.add(FastCardOperation(R.drawable.ic_credit_card_transfer, R.string.from_wallet_to_wallet, isActive, CardOperation.WALLET_TRANSFER))
        list.add(FastCardOperation(R.drawable.ic_hand, R.string.wallet_replenishment, isActive, CardOperation.WALLET_REPLENISHMENT))
        list.add(FastCardOperation(R.drawable.ic_credit, R.string.payment_by_wallet, isActive, CardOperation.WALLET_PAYMENT))
        list.add(FastCardOperation(R.drawable.ic_phone_qr_code, R.string.my_qr_code, isActive, CardOperation.MY_QRCODE))

        if (isActive) {
            list.add(FastCardOperation(R.drawable.ic_budget, R.string.wallet_tarifs, true, CardOperation.WALLET_RATES))
        }
        if (blockable) {
            list.add(FastCardOperation(R.drawable.ic_card_locked, R.string.diactivate_wallet, true, CardOperation.WALLET_DEACTIVATE))
        }
        if (isActive && removable) {
            list.add(FastCardOperation(R.drawable.ic_close, R.string.wallet_closing, true, CardOperation.WALLET_CLOSE))
        }

        return list
    }
}
