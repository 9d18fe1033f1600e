package uz.myid.android.sdk

/**
 * Each call's id defaults to AppConfig.userId, read again on every call, so a later change of user
 * is picked up; callers may pass another id or null.
 */
interface BnplApi {

    @voc
    @x7i("bnpl.payment.id")
    suspend fun getBnplPaymentId(
        @ul2 request: PaymentIdByCheckoutRequest,
        @ydb("id") id: Long? = AppConfig.userId
    ): CheckoutPaymentIdResponse

    @voc
    @x7i("bnpl.partner.list")
    suspend fun getBnplAvailablePartners(
        @ydb("id") id: Long? = AppConfig.userId
    ): BnplPartnersListResponse

    @voc
    @x7i("bnpl.card.list")
    suspend fun getBnplAvailableCards(
        @ul2 request: BnplCardsRequest,
        @ydb("id") id: Long? = AppConfig.userId
    ): BnplAvailableAccountsListResponse

    @voc
    @x7i("bnpl.payment")
    suspend fun payment(
        @ul2 params: Map<String, @JvmSuppressWildcards Any>,
        @ydb("id") id: Long? = AppConfig.userId
    ): BnplPaymentResponse

}
