/*
 * Carries an overall payment status and an optional total amount.
 */
package uz.click.evo.ui.myhome.confirm.model

import uz.click.evo.utils.dialogs.PaymentStatus

class ResultMyHomePaymentFooter(val status: PaymentStatus, val totalAmount: Double? = null)
