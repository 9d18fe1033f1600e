/*
 * Implements the BNPL repository over a remote API and two local stores. partnerStore holds the
 * partner list and partner type, and cardStore holds per-partner cards. fetchDetails stores the
 * supported partners and a default type. refresh reads the stored partners and pulls eligible
 * cards for each one. getCheckout submits a payment. When the API demands confirmation, it polls a
 * verification poller taken from the coroutine context. Once a code is entered, it confirms the
 * code and replays the original request with the code in its headers.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import uz.click.evo.data.local.entity.TransactionType

import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.local.entity.BnplAvailableCardEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// =====================================================================
// BnplRepositoryImpl — implements BnplRepository
// =====================================================================
class BnplRepositoryImpl(
    private val api: BnplApi,
    private val partnerStore: PartnerStore,
    private val cardStore: CardStore,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), BnplRepository {

    /**
     * Wraps the payment token in a request and returns only the numeric payment id from the
     * response; API errors propagate to the caller.
     */
    override suspend fun verifyCode(paymentToken: String): Long {
        val body = PaymentIdByCheckoutRequest(paymentToken)
        val response = api.getBnplPaymentId(body)
        return response.paymentId
    }
    override suspend fun cancel() = partnerStore.getPartnerNames()

    override suspend fun refresh() {
        val partners = partnerStore.getPartnerNames()
        if (partners.isEmpty()) return

        // Each partner runs inside its own runCatching, so a failed request for one partner is
        // logged and the loop moves on to the next instead of aborting the whole sync.
        for (partner in partners) {
            runCatching {
                val response = api.getBnplAvailableCards(PartnerRequest(partner))
                val cards = response.cards
                // The partner is selected in cardStore before its cards are stored, even when it
                // reports no cards; an empty list skips saveCards, so nothing is written for that
                // partner.
                cardStore.selectPartner(partner)
                if (cards.isNotEmpty()) {
                    cardStore.saveCards(
                        cards.map { BnplAvailableCardEntity(it, partner) }
                    )
                }
            }.onFailure { e ->
                Logger.withTag("Bnpl").e(e, "syncEligibleCards failed for partner=$partner")
            }
        }
    }
    override suspend fun fetchDetails() {
        // On any fetch failure the stored partner list and partner type are both cleared before
        // returning, so partners from an earlier fetch are not kept.
        val partners = try {
            val response = api.getBnplAvailablePartners()
            response.list
        } catch (e: Throwable) {
            Logger.withTag("Bnpl").e(e, "Failed to fetch partners")
            partnerStore.savePartners(emptyList())
            partnerStore.savePartnerType(null)
            return
        }

        val bnplPartners = listOf("jit", "split")
        // Only the known identifiers are stored; for example a response of ["jit", "other"] stores
        // ["jit"].
        val filtered = partners.filter { it in bnplPartners }

        partnerStore.savePartners(filtered)

        // pick default partner
        val selectedType: String? = when {
            // "jit" takes precedence when both are present; checking the unfiltered list gives the
            // same result as checking the filtered one.
            partners.contains("jit") -> "jit"
            partners.contains("split") -> "split"
            else -> null
        }

        // The preferred partner is read before savePartnerType writes the new type.
        val preferred = partnerStore.pickPartner()

        partnerStore.savePartnerType(selectedType)

        if (preferred != null && preferred !in partners) {
            cardStore.selectPartner(preferred)
        }
    }


    override suspend fun submitPin(pin: String) = cardStore.submitPin(pin)


    override suspend fun getCheckout(
        service_id: Int,
        invoice_id: Long?,
        parameters: MutableMap<String, Any?>?,
        data: MutableMap<String, Any?>?,
        extra: MutableMap<String, Any?>?,
        transaction_type: TransactionType,
        partner: String,
    ): CheckoutResponse? {
        // Builds the request as a loose map so optional pieces can be added or left out; extra
        // entries are merged last and overwrite any key above with the same name.
        var requestData: MutableMap<String, Any?> = hashMapOf()

        requestData["service_id"] = service_id
        requestData["transaction_type"] = transaction_type.remoteVal
        requestData["partner"] = partner
        requestData["parameters"] = parameters

        // invoiceId is always put in the map, even when null, whereas data is added only when
        // non-null.
        requestData["invoiceId"] = invoice_id

        if (data != null) requestData["data"] = data
        extra?.let { requestData.putAll(extra) }

        try {
            return api.payment(requestData)

        } catch (apiException: ConfirmationRequiredException) {
            // Confirmation handling needs a poller supplied through the coroutine context; without
            // one the error is reported and the checkout yields null.
            val context = coroutineContext[VerificationContext]
            val poller = context?.poller()

            if (poller == null) {
                ErrorReporter.report(ErrorDetails(apiException.errorCode, apiException.errorMessage))
                return null
            }
            poller.start(apiException.request)

            val pollCond = poller

            // Poll the verification state until it resolves or the attempts run out
            repeat(MAX_POLL_ATTEMPTS) {
                // repeat is inline, so each return inside this when exits getCheckout itself; only
                // WAITING lets the loop go on. With 1800 attempts and a 500 ms delay, waiting
                // lasts about 15 minutes at most.
                when (pollCond.status()) {
                    ConfirmationStatus.WAITING -> DelayHelper.delay(POLL_INTERVAL_MS)
                    ConfirmationStatus.INPUTTED -> {
                        // —— deps/vars ——
                        val upload = confirmationApi()
                        val confirmCode = pollCond.confirmCode() ?: run {
                            FailureHandler.handle()
                            return null
                        }
                        val useCache = pollCond.useCache() ?: run {
                            FailureHandler.handle()
                            return null
                        }

                        // —— headers/body ——
                        apiException.request.headers["confirm-code"] = confirmCode
                        // The header carries the negation of useCache, so useCache = true sends
                        // "false".
                        apiException.request.headers["Cache-Control"] = (!useCache).toString()

                        // A missing original body is replaced by an empty JSON object, so the
                        // replay always carries a JSON body.
                        val body = (apiException.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                        val moshi = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                        val adapter = moshi.adapter(CheckoutResponse::class.java)

                        // The code is first sent to the confirm endpoint for the request path. The
                        // original request is then resent with the same path and method and the
                        // updated headers.
                        upload.confirm(
                            token = confirmCode,
                            path = apiException.request.path()
                        )

                        // —— repeat the original request ——
                        val response: ResponseBody = upload.resend(
                            body = body,
                            path = apiException.request.path(),
                            method = apiException.request.method(),
                            headers = apiException.request.headers
                        )

                        // —— parse & return ——
                        val raw = response.string() ?: "{}"
                        // A body that Moshi parses to null counts as a failure and yields null.
                        return adapter.fromJson(raw) ?: run {
                            FailureHandler.handle()
                            return null
                        }
                    }

                    ConfirmationStatus.CANCELED -> {
                        CancelHandler.handle()
                        return null
                    }

                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val moshi = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                        // Here the poller already holds the response JSON, so it is parsed
                        // directly without resending the request.
                        return moshi.adapter(CheckoutResponse::class.java).fromJson(pollCond.responseJson() ?: "{}") ?: run {
                            FailureHandler.handle()
                            return null
                        }
                    }

                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        val errorDetails = pollCond.errorDetails()
                        ErrorReporter.report(errorDetails)
                        return null
                    }

                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        TimeoutHandler.handle()
                        return null
                    }
                }

            }
            // Reached only when every attempt saw WAITING; the original confirmation exception is
            // then rethrown to the caller.
            throw apiException
        }
    }

    private companion object {
        const val MAX_POLL_ATTEMPTS = 1800
        const val POLL_INTERVAL_MS = 500L
    }
}
