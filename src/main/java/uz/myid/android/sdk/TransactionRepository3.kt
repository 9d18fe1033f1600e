/*
 * Turns each kind of PaymentType into one backend call on one of four data sources, and maps the
 * outcome to a ScreenEvent3. Branches that debit a chosen account pass the id through
 * requirePaymentAccountId. Because arguments are evaluated first, a missing selection throws
 * PaymentAccountNotSelectedException before any call is made. Some branches ignore the call's
 * result and return a fixed event instead.
 */
package uz.myid.android.sdk

class TransactionRepository3(
    private val api: TransactionRepository,
    private val transferApi: InvoiceSource,
    private val cardApi: LocalDataSource2,
    private val rateApi: HomeDao2
) : SuspendableSink {

    /**
     * The when covers every PaymentType subtype it lists without an else branch. The nullable
     * result comes from the toScreenEvent conversions used in some branches.
     */
    override suspend fun submit(paymentType: PaymentType, paymentAccountId: Long?): ScreenEvent3? = when (paymentType) {
        is PaymentType.Standard -> {
            api.submitBatch(
                serviceId = paymentType.serviceId,
                paymentAccountId = requirePaymentAccountId(paymentAccountId),
                parameters = paymentType.parameters,
                params = paymentType.data,
                airways = paymentType.isAirways,
                extra = paymentType.extra,
                isIndoor = paymentType.isIndoor
            ).toScreenEvent()
        }

        is PaymentType.FriendHelp -> {
            // This branch does not use the selected account. The request's result is discarded,
            // and the fixed FriendRequestSent event is returned instead.
            api.submitRequest(
                phoneNumber = paymentType.phoneNumber,
                serviceId = paymentType.serviceId,
                parameters = paymentType.parameters,
                data = paymentType.data
            )
            ScreenEvent3.FriendRequestSent
        }
        is PaymentType.Invoice2 -> {
            transferApi.payInvoice(
                transferId = paymentType.invoiceId,
                paymentAccountId = requirePaymentAccountId(paymentAccountId)
            ).toScreenEvent()
        }
        is PaymentType.OrderCard -> {
            // The order request is copied with paymentId set to the selected account, so the
            // caller's request object is left unchanged.
            cardApi.deleteRecord(paymentType.request.copy(paymentId = requirePaymentAccountId(paymentAccountId))).toScreenEvent()
        }
        is PaymentType.AutoPayment2 -> {
            // When isUseMainCard is true, the account sent is null. Otherwise the given id is
            // passed as is, even if it is null, because this branch never calls
            // requirePaymentAccountId.
            val type = AutoPayType.fromValue(paymentType.autoPayTypeValue)
            ScreenEvent3.AutoPaymentSaved(
                api.updateRecord(
                    autoPaymentType = type,
                    autoPaymentId = paymentType.autoPayId,
                    serviceId = paymentType.serviceId,
                    paymentAccountId = if (paymentType.isUseMainCard) null else paymentAccountId,
                    parameters = paymentType.parameters,
                    params = paymentType.data
                )
            )
        }

        is PaymentType.YandexSubscription -> {
            executeInquiry(paymentType = paymentType, paymentAccountId = paymentAccountId)
        }

        is PaymentType.MyHome -> {
            // The selected account goes to main, while the payment type's own paymentAccountId
            // goes to rate and its amount goes to cashback.
            ScreenEvent3.MyHome(
                rateApi.makePayment(
                    main = requirePaymentAccountId(paymentAccountId),
                    rate = paymentType.paymentAccountId,
                    cashback = paymentType.amount
                )
            )
        }
    }

    private suspend fun executeInquiry(
        paymentType: PaymentType.YandexSubscription,
        paymentAccountId: Long?
    ): ScreenEvent3 {
        // A plain subscription requires a selected account and wraps the query result. A card
        // change follows the same null-for-main-card rule as auto payments, then discards the
        // result and reports YandexCardChanged(true).
        return if (!paymentType.isCardChange) ScreenEvent3.YandexSubscription(
            api.queryRecords(
                providerId = paymentType.method,
                paymentAccountId = requirePaymentAccountId(paymentAccountId),
                parameters = paymentType.parameters,
                data = paymentType.data
            )
        ) else {
            api.queryRecords(
                providerId = paymentType.method,
                paymentAccountId = if (paymentType.isUseMainCard) null else paymentAccountId,
                parameters = paymentType.parameters,
                data = paymentType.data
            )
            ScreenEvent3.YandexCardChanged(true)
        }
    }

    /**
     * This check turns a missing account selection into a typed exception that callers of submit
     * can catch. A selected id is returned unchanged.
     */
    private fun requirePaymentAccountId(paymentAccountId: Long?): Long {
        if (paymentAccountId == null) {
            throw PaymentAccountNotSelectedException()
        }
        return paymentAccountId
    }

}
