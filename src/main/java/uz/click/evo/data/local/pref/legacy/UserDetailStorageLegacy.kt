/*
 * Declares the read-write profile fields kept for the user: identity and passport data, language,
 * gender, identification, premium state and wallet amounts.
 */
package uz.click.evo.data.local.pref.legacy

import java.math.BigDecimal
import javax.inject.Singleton
import uz.click.evo.data.enums.Gender

@Singleton
interface UserDetailStorageLegacy {
    var userId: Long
    var firstName: String?
    var secondName: String?
    var patronym: String?
    var pinfl: String?
    var passportNumber: String?
    var language: String
    var gender: Gender?
    var profilePicUrl: String?
    var status: String?
    var isIdentified: Boolean?
    var birthDate: Long
    var identificationDate: Long
    var isProfileEditable: Boolean
    var isUserProfileLoaded: Boolean
    var isAppsFlayerSetId: Boolean
    var isFraud: Boolean
    /**
     * These dates are strings, unlike birthDate and identificationDate, which are Long values, so
     * callers must handle them separately.
     */
    var issuedDate: String?
    var expiryDate: String?
    var isPremium: Boolean
    var isPremiumTransferBannerClosed: Boolean
    var premiumExpDate: String?
    var premiumPrice: BigDecimal
    var isPremiumBannerClosed: Boolean
    var isPremiumRenew: Boolean
    var webSession: String?
    var lightWalletAmount: BigDecimal
    var lightWalletAmountBrv: BigDecimal
    var regionName: String?
    var firstTimeOpenedBetweenMyCardTransfer: Boolean
    var premiumBannerClosedInBetweenMyCards: Boolean
}
