package uz.myid.android.sdk

sealed interface FavoritePaymentEvent : ParamsProvider2 {

    /**
     * Events carry no params by default. Only FavoritePaymentClick overrides this, with the
     * service name and id.
     */
    override val params: Map<String, Any>?
        get() = null

    data class FavoritePaymentClick(
        val serviceName: String,
        val serviceId: Long,
    ) : FavoritePaymentEvent {
        override val name: String = "af_main_page_favoritepayments_click_payment"
        override val params = hashMapOf(
            "service_name" to serviceName,
            "service_id" to serviceId
        )
    }

    data object AddFavoritePayment : FavoritePaymentEvent {
        override val name: String = "af_main_page_favoritepayments_click_addnew"
    }

    data object SeeAllFavoritePayment : FavoritePaymentEvent {
        override val name: String = "af_main_page_favoritepayments_click_allfavorites"
    }
}
