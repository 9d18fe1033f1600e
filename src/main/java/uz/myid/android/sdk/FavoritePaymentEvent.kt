/*
 * Defines the named events for the favorite-payments block of the main page; each event gives a
 * fixed name, and only the click on a saved payment supplies parameters.
 */
package uz.myid.android.sdk

sealed interface FavoritePaymentEvent : ParamsProvider2 {

    /**
     * Events that add no parameters inherit this null.
     */
    override fun getParams(): Map<String, Any>? = null

    data class FavoritePaymentClick(
        val serviceName: String,
        val serviceId: Long,
    ) : FavoritePaymentEvent {
        override fun getName(): String = "af_main_page_favoritepayments_click_payment"
        override fun getParams(): Map<String, Any> = hashMapOf(
            "service_name" to serviceName,
            "service_id" to serviceId
        )
    }

    data object AddFavoritePayment : FavoritePaymentEvent {
        override fun getName(): String = "af_main_page_favoritepayments_click_addnew"
    }

    data object SeeAllFavoritePayment : FavoritePaymentEvent {
        override fun getName(): String = "af_main_page_favoritepayments_click_allfavorites"
    }
}
