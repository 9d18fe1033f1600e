/*
 * Declares the user's profile, identity document, wallet and premium fields as read-write
 * properties for an implementing store.
 */
package uz.click.evo.data.local.pref.store

import java.math.BigDecimal

import uz.click.evo.data.enums.Gender

interface UserDetailStorage {
    var status: String?

    var userId: Long

    var language: String

    var profilePicUrl: String?

    var isUserProfileLoaded: Boolean

    var passportNumber: String?

    var patronym: String?

    var pinfl: String?

    var secondName: String?

    var expiryDate: String?

    var issuedDate: String?

    var gender: Gender?

    var identificationDate: Long

    /**
     * Dates here are Long values, while expiryDate and issuedDate above are kept as strings.
     */
    var birthDate: Long

    var lightWalletAmount: BigDecimal

    var lightWalletAmountBrv: BigDecimal

    var firstName: String?

    var regionName: String?

    var isPremium: Boolean

    var isPremiumRenew: Boolean

    var premiumPrice: BigDecimal

    var premiumExpDate: String?

    var firstTimeOpenedBetweenMyCardTransfer: Boolean

    var premiumBannerClosedInBetweenMyCards: Boolean

    var webSession: String?

    var isProfileEditable: Boolean

    /**
     * Being nullable, isIdentified has three states; callers must handle null as well as true and
     * false.
     */
    var isIdentified: Boolean?

    var isPremiumBannerClosed: Boolean

    var isPremiumTransferBannerClosed: Boolean

    var isAppsFlayerSetId: Boolean

    var isFraud: Boolean
}
