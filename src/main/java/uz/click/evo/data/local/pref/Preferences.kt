/*
 * Gives Kotlin and Java callers one static object for the app's stored settings. Almost every
 * property is a getter and setter pair that forwards to one field of a legacy storage, and the
 * nested objects group such pairs by the storage they reach. The values kept here directly use
 * fixed string keys in prefs, either through explicit get and put calls or through the
 * IntPreference, BooleanPreference and BigDecimalPreference delegates. Each nested object is built
 * on first use, so FastOperationPosition and Promo capture the prefs reference at that moment.
 */
package uz.click.evo.data.local.pref

import android.content.SharedPreferences
import java.math.BigDecimal
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.local.pref.dataTypes.BigDecimalPreference
import uz.click.evo.data.local.pref.dataTypes.BooleanPreference
import uz.click.evo.data.local.pref.dataTypes.IntPreference
import uz.click.evo.data.local.pref.legacy.BannerStorageLegacy
import uz.click.evo.data.local.pref.legacy.CardStorageLegacy
import uz.click.evo.data.local.pref.legacy.ConfigsStorageLegacy
import uz.click.evo.data.local.pref.legacy.MonitoringStorageLegacy
import uz.click.evo.data.local.pref.legacy.ServiceDataStorageLegacy
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy

/**
 * Static access to the stored settings for code that has no injected storage: every member reads
 * and writes through the legacy storages (and so blocks like they do); the few values no storage
 * holds (fast operation positions, promo flags) are kept in the given SharedPreferences. init must
 * run once, at application start, before any member is used.
 */
object Preferences {
    /**
     * These are lateinit, so reading any member before init throws
     * UninitializedPropertyAccessException, since every getter reaches one of these fields.
     */
    private lateinit var settings: SettingsStorageLegacy
    private lateinit var card: CardStorageLegacy
    private lateinit var banner: BannerStorageLegacy
    private lateinit var userDetail: UserDetailStorageLegacy
    private lateinit var monitoring: MonitoringStorageLegacy
    private lateinit var configs: ConfigsStorageLegacy
    private lateinit var serviceData: ServiceDataStorageLegacy
    private lateinit var serviceWidget: ServiceWidgetAppStorageLegacy
    /**
     * The nested delegate objects take this reference when they are first built, not on each read.
     */
    private lateinit var prefs: SharedPreferences

    @JvmStatic
    fun init(
        settings: SettingsStorageLegacy,
        card: CardStorageLegacy,
        banner: BannerStorageLegacy,
        userDetail: UserDetailStorageLegacy,
        monitoring: MonitoringStorageLegacy,
        configs: ConfigsStorageLegacy,
        serviceData: ServiceDataStorageLegacy,
        serviceWidget: ServiceWidgetAppStorageLegacy,
        prefs: SharedPreferences,
    ) {
        this.settings = settings
        this.card = card
        this.banner = banner
        this.userDetail = userDetail
        this.monitoring = monitoring
        this.configs = configs
        this.serviceData = serviceData
        this.serviceWidget = serviceWidget
        this.prefs = prefs
    }

    /**
     * From here on, each property reads and writes the matching field of the settings storage.
     * This object caches nothing, so a write made elsewhere through that storage shows on the next
     * read.
     */
    var userRegistered: Boolean
        get() = settings.userRegistered
        set(value) {
            settings.userRegistered = value
        }

    var phoneNumber: String
        get() = settings.phoneNumber
        set(value) {
            settings.phoneNumber = value
        }

    var cryptedPinHash: String?
        get() = settings.cryptedPinHash
        set(value) {
            settings.cryptedPinHash = value
        }

    var deviceId: String
        get() = settings.deviceId
        set(value) {
            settings.deviceId = value
        }

    var sessionKey: String?
        get() = settings.sessionKey
        set(value) {
            settings.sessionKey = value
        }

    var themeUI: Int
        get() = settings.themeUI
        set(value) {
            settings.themeUI = value
        }

    var currentShakeAction: String?
        get() = settings.currentShakeAction
        set(value) {
            settings.currentShakeAction = value
        }

    var useFingerprint: Boolean
        get() = settings.useFingerprint
        set(value) {
            settings.useFingerprint = value
        }

    var timeDifference: Long
        get() = settings.timeDifference
        set(value) {
            settings.timeDifference = value
        }

    var isMainTipsAlreadyShowed: Boolean
        get() = settings.isMainTipsAlreadyShowed
        set(value) {
            settings.isMainTipsAlreadyShowed = value
        }

    var shouldTurnOnFingerPrint: Boolean
        get() = settings.shouldTurnOnFingerPrint
        set(value) {
            settings.shouldTurnOnFingerPrint = value
        }

    var registrationToken: String?
        get() = settings.registrationToken
        set(value) {
            settings.registrationToken = value
        }

    var fcmToken: String?
        get() = settings.fcmToken
        set(value) {
            settings.fcmToken = value
        }

    var cardBalancesDisabled: Boolean
        get() = settings.cardBalancesDisabled
        set(value) {
            settings.cardBalancesDisabled = value
        }

    var authToken: String?
        get() = settings.authToken
        set(value) {
            settings.authToken = value
        }

    var themeUIGold: Boolean
        get() = settings.themeUIGold
        set(value) {
            settings.themeUIGold = value
        }

    var successCount: Long
        get() = settings.successCount
        set(value) {
            settings.successCount = value
        }

    var openAppCount: Int
        get() = settings.openAppCount
        set(value) {
            settings.openAppCount = value
        }

    var lastUpdateBalanceTime: Long
        get() = settings.lastUpdateBalanceTime
        set(value) {
            settings.lastUpdateBalanceTime = value
        }

    /** The old main page's chart: the balance last shown, and the expenses last fetched (drawn when a later fetch fails). */
    var balanceValue: Float
        get() = prefs.getFloat("balance_value", 0f)
        set(value) = prefs.edit().putFloat("balance_value", value).apply()

    /**
     * SharedPreferences has no double type, so the value is kept as the raw 64 bits of the double
     * in a long. longBitsToDouble restores it exactly, and the default 0L reads back as 0.0.
     */
    var lastExpenses: Double
        get() = java.lang.Double.longBitsToDouble(prefs.getLong("last_expenses", 0L))
        set(value) = prefs.edit().putLong("last_expenses", java.lang.Double.doubleToRawLongBits(value)).apply()

    var languageSendedToServer: Boolean
        get() = settings.languageSendedToServer
        set(value) {
            settings.languageSendedToServer = value
        }

    var isVisibleBalanceWidget: Boolean
        get() = settings.isVisibleBalanceWidget
        set(value) {
            settings.isVisibleBalanceWidget = value
        }

    var isShakeActionEnabled: Boolean
        get() = settings.isShakeActionEnabled
        set(value) {
            settings.isShakeActionEnabled = value
        }

    var vibrationEnabled: Boolean
        get() = settings.vibrationEnabled
        set(value) {
            settings.vibrationEnabled = value
        }

    var subscribeTopic: String?
        get() = settings.subscribeTopic
        set(value) {
            settings.subscribeTopic = value
        }

    var offlineDatasVersion: Int
        get() = settings.offlineDatasVersion
        set(value) {
            settings.offlineDatasVersion = value
        }

    var notInterestedWear: Boolean
        get() = settings.notInterestedWear
        set(value) {
            settings.notInterestedWear = value
        }

    var isNearbyAvailable: Boolean
        get() = settings.isNearbyAvailable
        set(value) {
            settings.isNearbyAvailable = value
        }

    var inAppReviewPromoAvailable: Boolean
        get() = settings.inAppReviewPromoAvailable
        set(value) {
            settings.inAppReviewPromoAvailable = value
        }

    var humoPayTokensEnd: Boolean
        get() = settings.humoPayTokensEnd
        set(value) {
            settings.humoPayTokensEnd = value
        }

    var firstLaunchUpdatedCards: Boolean
        get() = settings.firstLaunchUpdatedCards
        set(value) {
            settings.firstLaunchUpdatedCards = value
        }

    var firsTimeOpenCreateWallet: Boolean
        get() = settings.firsTimeOpenCreateWallet
        set(value) {
            settings.firsTimeOpenCreateWallet = value
        }

    var firsTimeOpenChangeThemeDialog: Boolean
        get() = settings.firsTimeOpenChangeThemeDialog
        set(value) {
            settings.firsTimeOpenChangeThemeDialog = value
        }

    var clickPassToken: String?
        get() = settings.clickPassToken
        set(value) {
            settings.clickPassToken = value
        }

    var isMySelfActive: Boolean
        get() = settings.isMySelfActive
        set(value) {
            settings.isMySelfActive = value
        }

    /**
     * The only top-level property kept by the card storage rather than the settings storage.
     */
    var balanceVisible: Boolean
        get() = card.balanceVisible
        set(value) {
            card.balanceVisible = value
        }

    /** The id of the newest news item the user has seen (NewsViewModel); 0 until a list loads. */
    var lastNewsId: Long
        get() = prefs.getLong("last_news_id", 0L)
        set(value) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the next get already sees the new id.
            prefs.edit().putLong("last_news_id", value).apply()
        }

    /**
     * Calls only the settings storage's clearAll. This code does not pass the call to the other
     * storages, nor does it remove the keys it writes to prefs itself.
     */
    fun clearAll() = settings.clearAll()

    /**
     * Forwarded to the banner storage with the screen and banner names as given; the default
     * bannerName is used when a caller passes only the screen.
     */
    fun shouldShowBanner(screenName: String, bannerName: String = ""): Boolean =
        banner.shouldShowBanner(screenName, bannerName)

    fun setShowBanner(value: Boolean, screenName: String, bannerName: String = "") =
        banner.setShowBanner(value, screenName, bannerName)

    /** Places of the fast operations as the user ordered them; -1 until set. */
    object FastOperationPosition {
        // Each delegate reads and writes its own fast_operation_position_ key in prefs. Because
        // the object is built on first access, touching it before init throws.
        var autoPayments: Int by IntPreference(prefs, -1, "fast_operation_position_autoPayments")
        var cashBack: Int by IntPreference(prefs, -1, "fast_operation_position_cashBack")
        var clickPass: Int by IntPreference(prefs, -1, "fast_operation_position_clickPass")
        var favorite: Int by IntPreference(prefs, -1, "fast_operation_position_favorite")
        var fromHome: Int by IntPreference(prefs, -1, "fast_operation_position_fromHome")
        var fundsRequest: Int by IntPreference(prefs, -1, "fast_operation_position_fundsRequest")
        var indoorPay: Int by IntPreference(prefs, -1, "fast_operation_position_indoorPay")
        var invoiceList: Int by IntPreference(prefs, -1, "fast_operation_position_invoiceList")
        var myHome: Int by IntPreference(prefs, -1, "fast_operation_position_myHome")
        var myQrCode: Int by IntPreference(prefs, -1, "fast_operation_position_myQrCode")
        var pay: Int by IntPreference(prefs, -1, "fast_operation_position_pay")
        var qrScanner: Int by IntPreference(prefs, -1, "fast_operation_position_qrScanner")
        var stayHome: Int by IntPreference(prefs, -1, "fast_operation_position_stayHome")
        var tickets: Int by IntPreference(prefs, -1, "fast_operation_position_tickets")
        var transfer: Int by IntPreference(prefs, -1, "fast_operation_position_transfer")
    }

    object Promo {
        /**
         * Built on first access like FastOperationPosition and from the same prefs reference, each
         * delegate under its own promo_ key.
         */
        var firstTimeOpenStayHomePromo: Boolean by BooleanPreference(prefs, true, "promo_first_time_open_stay_home")
        var lastPromo5kBalance: BigDecimal by BigDecimalPreference(prefs, BigDecimal.ZERO, "promo_last_promo_5k_balance")
    }

    object UserDetail {
        /**
         * Each UserDetail property forwards to the same-named field of the user detail storage.
         */
        var userId: Long
            get() = userDetail.userId
            set(value) {
                userDetail.userId = value
            }

        var firstName: String?
            get() = userDetail.firstName
            set(value) {
                userDetail.firstName = value
            }

        var secondName: String?
            get() = userDetail.secondName
            set(value) {
                userDetail.secondName = value
            }

        var patronym: String?
            get() = userDetail.patronym
            set(value) {
                userDetail.patronym = value
            }

        var pinfl: String?
            get() = userDetail.pinfl
            set(value) {
                userDetail.pinfl = value
            }

        var passportNumber: String?
            get() = userDetail.passportNumber
            set(value) {
                userDetail.passportNumber = value
            }

        var language: String
            get() = userDetail.language
            set(value) {
                userDetail.language = value
            }

        var gender: Gender?
            get() = userDetail.gender
            set(value) {
                userDetail.gender = value
            }

        var profilePicUrl: String?
            get() = userDetail.profilePicUrl
            set(value) {
                userDetail.profilePicUrl = value
            }

        var status: String?
            get() = userDetail.status
            set(value) {
                userDetail.status = value
            }

        var isIdentified: Boolean?
            get() = userDetail.isIdentified
            set(value) {
                userDetail.isIdentified = value
            }

        var birthDate: Long
            get() = userDetail.birthDate
            set(value) {
                userDetail.birthDate = value
            }

        var identificationDate: Long
            get() = userDetail.identificationDate
            set(value) {
                userDetail.identificationDate = value
            }

        var isProfileEditable: Boolean
            get() = userDetail.isProfileEditable
            set(value) {
                userDetail.isProfileEditable = value
            }

        var isUserProfileLoaded: Boolean
            get() = userDetail.isUserProfileLoaded
            set(value) {
                userDetail.isUserProfileLoaded = value
            }

        var issuedDate: String?
            get() = userDetail.issuedDate
            set(value) {
                userDetail.issuedDate = value
            }

        var expiryDate: String?
            get() = userDetail.expiryDate
            set(value) {
                userDetail.expiryDate = value
            }

        var isPremium: Boolean
            get() = userDetail.isPremium
            set(value) {
                userDetail.isPremium = value
            }

        /**
         * Offered only as a read here; this object gives no way to set the renew flag.
         */
        fun isPremiumRenew(): Boolean = userDetail.isPremiumRenew

        var premiumExpDate: String?
            get() = userDetail.premiumExpDate
            set(value) {
                userDetail.premiumExpDate = value
            }

        var premiumPrice: BigDecimal
            get() = userDetail.premiumPrice
            set(value) {
                userDetail.premiumPrice = value
            }

        var regionName: String?
            get() = userDetail.regionName
            set(value) {
                userDetail.regionName = value
            }
    }

    object Monitoring {
        /**
         * The monitoring values, and the two session functions below, all go straight to the
         * monitoring storage, which holds the session state.
         */
        var monitoringAmount: BigDecimal
            get() = monitoring.monitoringAmount
            set(value) {
                monitoring.monitoringAmount = value
            }

        var monitoringEnabled: Boolean
            get() = monitoring.monitoringEnabled
            set(value) {
                monitoring.monitoringEnabled = value
            }

        fun canceledItemShowForThisSession() = monitoring.canceledItemShowForThisSession()

        fun shouldShowItemForThisSession(): Boolean = monitoring.shouldShowItemForThisSession()
    }

    object Configs {
        /**
         * Each function calls the configs storage's function of the same name, and this object
         * keeps no session state of its own.
         */
        fun updatedCategoryForThisSession() = configs.updatedCategoryForThisSession()

        fun updatedIndoorForThisSession() = configs.updatedIndoorForThisSession()

        fun shouldUpdateIndoorForThisSession(): Boolean = configs.shouldUpdateIndoorForThisSession()

        fun clearUpdateIndoorSession() = configs.clearUpdateIndoorSession()
    }

    object BigCashback {
        /**
         * The big cashback values live in the service data storage.
         */
        var paymentBigCashback: Boolean
            get() = serviceData.paymentBigCashback
            set(value) {
                serviceData.paymentBigCashback = value
            }

        var indoorBigCashbackHighlight: String
            get() = serviceData.indoorBigCashbackHighlight
            set(value) {
                serviceData.indoorBigCashbackHighlight = value
            }

        var indoorBigCashback: Boolean
            get() = serviceData.indoorBigCashback
            set(value) {
                serviceData.indoorBigCashback = value
            }
    }

    object Secure {
        /**
         * Kept in the settings storage like the top-level properties, but reached through Secure.
         */
        var lockBackground: Boolean
            get() = settings.lockBackground
            set(value) {
                settings.lockBackground = value
            }
    }

    object WidgetDetail {
        /**
         * Read through the storage's widgetItemFirst property but written through setFirstItem, so
         * what a set stores is decided by that storage method. The other three items follow the
         * same pattern.
         */
        var widgetItemFirst: Any?
            get() = serviceWidget.widgetItemFirst
            set(value) {
                serviceWidget.setFirstItem(value)
            }

        var widgetItemTwo: Any?
            get() = serviceWidget.widgetItemTwo
            set(value) {
                serviceWidget.setTwoItem(value)
            }

        var widgetItemThree: Any?
            get() = serviceWidget.widgetItemThree
            set(value) {
                serviceWidget.setThreeItem(value)
            }

        var widgetItemFour: Any?
            get() = serviceWidget.widgetItemFour
            set(value) {
                serviceWidget.setFourItem(value)
            }
    }
}
