/*
 * Answers the payment library's consent and cardholder-verification questions from device state.
 * The lock screen decides authentication and screen interactivity decides consent.
 * getFinalAssessment may turn a PROCEED advice into DECLINE when the amount exceeds the balance
 * reported by listen. Verification is always reported as enabled, unblocked and passcode-based.
 */
package uz.click.evo.utils.humopay.utils

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

import com.quatalin.hce.dao.CDCVMMethod
import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.dao.Transaction
import com.quatalin.hce.dao.TransactionAdvice
import com.quatalin.hce.dao.TransactionRepeatReason
import com.quatalin.hce.listeners.TransactionConsentProvider

class CdCvmStatusProvider(val context: Context) : TransactionConsentProvider {

    companion object {
        private const val ONE_HUNDRED = 100.0
        private const val TEN_MILLION = 10_000_000.0
    }

    interface Listener {
        /**
         * Read on every PROCEED assessment; a null value, like a null listen, makes the default
         * limit apply.
         */
        val availableCardAmount: Double?
        fun notEnoughMoney(requiredCardAmount: Double)
    }

    var listen: Listener? = null
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    override fun isCDCVMEnabled(): Boolean {
        return true
    }

    override fun isCDCVMBlocked(): Boolean {
        return false
    }

    /**
     * True only when a secure lock is set up and the device is currently unlocked; the card
     * argument is not used.
     */
    override fun isAuthenticated(card: HCECard?): Boolean {
        return keyguardManager.isKeyguardSecure && !keyguardManager.isKeyguardLocked
    }

    override fun isConsentGiven(): Boolean {
        return isDeviceInteractive()
    }

    override fun getFinalAssessment(
        recommendedAdvice: TransactionAdvice?,
        reasons: MutableList<TransactionRepeatReason>?,
        transaction: Transaction?
    ): TransactionAdvice {
        // A null advice, or further down a null transaction, throws a NullPointerException here.
        val advise = recommendedAdvice!!
        if (recommendedAdvice != TransactionAdvice.PROCEED) {
            // Any advice other than PROCEED is passed through unchanged
            return advise
        }

        // Amounts are in minor units; without a known balance a large default limit applies
        if (transaction!!.amount > (listen?.availableCardAmount ?: TEN_MILLION) * ONE_HUNDRED) {
            // Example: availableCardAmount 250.0 gives a limit of 25000, so an amount of 30000
            // declines and reports 300.0 to notEnoughMoney. An amount equal to the limit still
            // proceeds.
            listen?.notEnoughMoney(transaction.amount.div(ONE_HUNDRED))
            return TransactionAdvice.DECLINE
        }

        return TransactionAdvice.PROCEED
    }

    override fun getAuthenticationMethod(): CDCVMMethod {
        return CDCVMMethod.PASSCODE
    }

    private fun isDeviceInteractive(): Boolean {
        return powerManager.isInteractive
    }

    override fun getTimeOfLastSuccessfulCDCVM(): Long {
        return -1
    }
}
