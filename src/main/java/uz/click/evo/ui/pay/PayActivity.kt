package uz.click.evo.ui.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import uz.click.evo.data.local.entity.BannerAdvertisementEntity
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.myid.android.sdk.AutoPayType
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ContainerBinding
import uz.myid.android.sdk.FragmentHelper

/**
 * The payment form screen: it hosts the service's form (FormFragment, with PayViewModel shared
 * across its steps) and reads what to pay from the extras its companion puts. Each factory of the
 * companion opens the same form, started from a service, a favourite, an auto payment or a form
 * the server already sent.
 */
class PayActivity : BaseActivity2<ContainerBinding>(ContainerBinding::inflate), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as PayActivity_GeneratedInjector).injectPayActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun initContent(savedInstanceState: Bundle?) {
        // The form keeps its own steps; it is added once and survives recreation.
        if (savedInstanceState == null) {
            val form = supportFragmentManager.fragmentFactory.instantiate(classLoader, FORM_FRAGMENT)
            form.arguments = Bundle().apply {
                putInt("STEP", 0)
                putInt("SERVICE_ID", 0)
            }
            FragmentHelper.replaceFragment(this, binding.container.id, form, FORM_FRAGMENT)
        }
    }

    companion object {
        private const val FORM_FRAGMENT = "uz.click.evo.ui.pay.form.FormFragment"

        const val KEY_SERVICE_ID = "SERVICE_ID"
        const val KEY_IMAGE = "SERVICE_IMAGE"
        const val KEY_CARD_TYPES = "CARD_TYPES"
        const val KEY_VERSION = "VERSION"
        const val KEY_API_VERSION = "API_VERSION"
        const val KEY_ACCOUNT_ID = "ACCOUNT_ID"
        const val KEY_FAVORITE_ID = "FAVORITE_ID"
        const val KEY_FAVORITE_PERMISSION = "FAVORITE_PERMISSION"
        const val KEY_MY_HOME_PERMISSION = "MY_HOME_PERMISSION"
        const val KEY_AUTO_PAYMENT = "AUTO_PAYMENT_AVAILABLE"
        const val KEY_AUTO_PAY_TYPE = "AUTO_PAY_TYPE"
        const val KEY_AUTO_PAY_ID = "AUTO_PAY_ID"
        const val KEY_EDIT = "EDIT"
        const val KEY_FORM = "FORM"
        const val KEY_RETURN_URL = "RETURN_URL"
        const val KEY_TEMPLATE = "TEMPLATE"
        const val KEY_BACK_ACTIVITY = "BACK_ACTIVITY"
        const val KEY_AMOUNT = "IS_AMOUNT"
        const val KEY_FEATURE_ENABLED = "FEATURE_ENABLED"
        const val KEY_FROM_BANNER = "FROM_BANNER"
        const val KEY_FROM_BIG_CASHBACK = "FROM_BIG_CASHBACK"
        const val KEY_FROM_QR = "FROM_QR"
        const val KEY_LOCATION_FILTER = "LOCATION_FILTER"
        const val KEY_MERCHANTS_FILTER = "MERCHANTS_FILTER"
        const val KEY_ADVERTISEMENT = "KEY_ADVERTISEMENT"

        private fun formIntent(context: Context, serviceId: Long, image: String?, cardTypes: List<String>?): Intent =
            Intent(context, PayActivity::class.java).apply {
                putExtra(KEY_SERVICE_ID, serviceId)
                putExtra(KEY_IMAGE, image)
                putStringArrayListExtra(KEY_CARD_TYPES, ArrayList(cardTypes.orEmpty()))
            }

        /** A favourite opened from the home-screen widget. */
        fun newFavoriteIntent(
            context: Context,
            uuid: String,
            isBackActivity: Boolean,
            cardTypeFilters: List<String>,
            serviceId: Long,
            serviceLogo: String
        ): Intent = formIntent(context, serviceId, serviceLogo, cardTypeFilters).apply {
            putExtra(KEY_FAVORITE_ID, uuid)
            putExtra(KEY_BACK_ACTIVITY, isBackActivity)
        }

        /** A favourite opened from the favourites list. */
        fun newFavoriteIntent(
            context: Context,
            id: String,
            isAmount: Boolean,
            cardTypes: List<String>,
            serviceId: Long,
            serviceImage: String,
            myHomePermission: Boolean = false,
            isFeatureEnabled: Boolean = false
        ): Intent = formIntent(context, serviceId, serviceImage, cardTypes).apply {
            putExtra(KEY_FAVORITE_ID, id)
            putExtra(KEY_AMOUNT, isAmount)
            putExtra(KEY_MY_HOME_PERMISSION, myHomePermission)
            putExtra(KEY_FEATURE_ENABLED, isFeatureEnabled)
        }

        /** Edits an auto payment of the given type. */
        fun newAutoPayEditIntent(
            activity: Activity,
            autoPayType: AutoPayType,
            id: Long,
            accountId: Long?,
            cardTypes: List<String>,
            serviceId: Long,
            image: String,
            isEdit: Boolean
        ): Intent = formIntent(activity, serviceId, image, cardTypes).apply {
            putExtra(KEY_AUTO_PAY_TYPE, autoPayType)
            putExtra(KEY_AUTO_PAY_ID, id)
            accountId?.let { putExtra(KEY_ACCOUNT_ID, it) }
            putExtra(KEY_EDIT, isEdit)
        }

        /** A new auto payment of the given type for a service. */
        fun newAutoPayIntent(
            context: Context,
            autoPayType: AutoPayType,
            cardType: List<String>,
            serviceId: Long,
            image: String,
            version: Long?,
            apiVersion: Int?
        ): Intent = formIntent(context, serviceId, image, cardType).apply {
            putExtra(KEY_AUTO_PAY_TYPE, autoPayType)
            version?.let { putExtra(KEY_VERSION, it) }
            apiVersion?.let { putExtra(KEY_API_VERSION, it) }
        }

        /** A service picked from a list, a banner, the big-cashback page or a QR code. */
        fun newServiceIntent(
            context: Context,
            serviceId: Number,
            image: String?,
            cardTypes: List<String>?,
            version: Long?,
            timestamp: Int?,
            accountId: Long? = null,
            hasFavoritePermission: Boolean = false,
            hasMyHomePermission: Boolean = false,
            availableAutoPayment: Boolean = false,
            isFromBanner: Boolean = false,
            isFromBigCashback: Boolean = false,
            isFromQr: Boolean = false,
            locationFltrEnabled: Boolean = false,
            merchantsFltrEnabled: Boolean = false,
            advertisementEntity: BannerAdvertisementEntity? = null
        ): Intent = formIntent(context, serviceId.toLong(), image, cardTypes).apply {
            version?.let { putExtra(KEY_VERSION, it) }
            timestamp?.let { putExtra(KEY_API_VERSION, it) }
            accountId?.let { putExtra(KEY_ACCOUNT_ID, it) }
            putExtra(KEY_FAVORITE_PERMISSION, hasFavoritePermission)
            putExtra(KEY_MY_HOME_PERMISSION, hasMyHomePermission)
            putExtra(KEY_AUTO_PAYMENT, availableAutoPayment)
            putExtra(KEY_FROM_BANNER, isFromBanner)
            putExtra(KEY_FROM_BIG_CASHBACK, isFromBigCashback)
            putExtra(KEY_FROM_QR, isFromQr)
            putExtra(KEY_LOCATION_FILTER, locationFltrEnabled)
            putExtra(KEY_MERCHANTS_FILTER, merchantsFltrEnabled)
            putExtra(KEY_ADVERTISEMENT, advertisementEntity)
        }

        /** A form the server already sent (a premium action), shown at its first step. */
        fun newFormWithReturnIntent(
            context: Context,
            cardTypes: List<String>,
            merchantId: Long,
            merchantImage: String?,
            form: FormDetials,
            hideFavoriteBadge: Boolean = false,
            myHomePermission: Boolean = false,
            autoPayave: Boolean = false
        ): Intent = formIntent(context, merchantId, merchantImage, cardTypes).apply {
            putExtra(KEY_FORM, form)
            putExtra(KEY_FAVORITE_PERMISSION, hideFavoriteBadge)
            putExtra(KEY_MY_HOME_PERMISSION, myHomePermission)
            putExtra(KEY_AUTO_PAYMENT, autoPayave)
        }

        /** A form the server sent for a scanned code; returnUrl is opened after the payment. */
        fun newFormWithReturnIntent(
            activity: Activity,
            types: List<String>,
            serviceId: Long,
            logoUrl: String?,
            form: FormDetials,
            isFavorite: Boolean = false,
            isMyHome: Boolean = false,
            isAutoScheduleAvailable: Boolean = false,
            isTemplate: Boolean = true,
            returnUrl: String? = null
        ): Intent = formIntent(activity, serviceId, logoUrl, types).apply {
            putExtra(KEY_FORM, form)
            putExtra(KEY_FAVORITE_PERMISSION, isFavorite)
            putExtra(KEY_MY_HOME_PERMISSION, isMyHome)
            putExtra(KEY_AUTO_PAYMENT, isAutoScheduleAvailable)
            putExtra(KEY_TEMPLATE, isTemplate)
            putExtra(KEY_RETURN_URL, returnUrl)
        }
    }
}

/** The injector the activity component implements for [PayActivity]. */
interface PayActivity_GeneratedInjector {
    fun injectPayActivity(activity: PayActivity)
}
