/*
 * Fetches monthly cashback figures and big-cashback banners through CashbackApi, stores them in
 * local repositories, and exposes flows and promo options built from stored data. Each load method
 * makes one guarded attempt, waits, then makes a final attempt whose errors reach the caller. When
 * the server asks for confirmation, a nested helper takes the verification request held by
 * VerificationContext in the coroutine context and polls its status. Depending on that status, it
 * either resends the original request with the entered code or uses the result the verifier
 * already has. Monthly results update the totals in cashbackView and go to monthlyRepository,
 * while banner results go to bannerRepository.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Calendar
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.BigCashbackBannerEntity
import uz.click.evo.data.local.entity.CashbackMonthly
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * apiClient is passed only to BaseRepository. The other dependencies are kept as fields and split
 * between fetching (interactor), storage (the three repositories) and publishing totals
 * (cashbackView).
 */
class CashbackInteractorImpl(
    private val interactor: CashbackApi,
    private val bannerRepository: AsyncBatchProcessor,
    private val promoRepository: PromoDaoBase,
    private val monthlyRepository: ItemProcessor,
    private val cashbackView: ConfirmStateHolder,
    apiClient: ConfirmationApi,
    private val cashbackStore: ConfigProvider2
) : BaseRepository(apiClient), CashbackInteractor {

    /**
     * Wraps the mapper from bannerRepository in BannerMappingFlow, passing this interactor along.
     */
    override suspend fun createMonthlyFlow(): Flow<CashbackData> {
        val flow = bannerRepository.createMapper()
        return BannerMappingFlow(flow, this)
    }

    /**
     * Loads monthly cashback, publishes the two totals and stores every month except the current
     * one.
     */
    override suspend fun loadMonthlyCashback() {
        // Lets the user confirm the rejected request, then repeats it with the confirmation code
        suspend fun confirmRequest(error: ConfirmationRequiredException): BigCashbackInfoResponse {
            // Without a VerificationContext in the calling coroutine there is nobody to ask for a
            // code, so the server's code and title surface as an ApiResponseException.
            val verificationRequest = currentCoroutineContext()[VerificationContext]?.verificationRequest
                ?: throw ApiResponseException(ErrorInfo2(error.code, error.title))
            verificationRequest.start(error.requestParams)
            // 1800 polls at 500 ms allow about 15 minutes of WAITING. Only WAITING counts toward
            // the limit, and when it runs out the original ConfirmationRequiredException is
            // rethrown at the end.
            val maxAttempts = 1800
            var attempts = 0
            while (attempts < maxAttempts) {
                when (verificationRequest.status()) {
                    ConfirmationStatus.WAITING -> {
                        delay(500)
                        attempts++
                    }
                    ConfirmationStatus.CANCELED -> throw VerificationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val verify = verificationRequest.confirmCode() ?: throw IllegalStateException()
                        val isNeedVerify = verificationRequest.cacheControl() ?: throw IllegalStateException()
                        error.request.headers["confirm-code"] = verify
                        // The header carries the negation of cacheControl(): true sends "false"
                        // and false sends "true".
                        error.request.headers["Cache-Control"] = "${!isNeedVerify}"
                        // A request with no stored body is resent as an empty JSON object.
                        val body = (error.request.body ?: "{}").toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                        // BigDecimalAdapter is registered so that decimal amounts in the response
                        // can be parsed.
                        val adapter = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                            .adapter(BigCashbackInfoResponse::class.java)
                        val url = error.requestParams.path()
                        // The code is first confirmed against the original path. The original
                        // request is then resent with the same requestId, the same body and the
                        // updated headers.
                        api.confirm(verify, url)
                        val responseBody = api.resend(
                            error.requestParams.path(),
                            error.request.requestId,
                            body,
                            error.request.headers
                        )
                        return adapter.fromJson(responseBody.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The verifier already holds the repeated response here, so its body is
                        // parsed directly with no resend.
                        val body = verificationRequest.body()
                        return Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                            .adapter(BigCashbackInfoResponse::class.java)
                            .fromJson(body ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        // errorDetails() must be non-null in this state, otherwise the !! throws
                        // NullPointerException.
                        throw ApiResponseException(verificationRequest.errorDetails()!!)
                    }
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        throw IOException()
                    }
                }
            }
            throw error
        }

        // With maxRetries at 1, the loop makes one guarded attempt. On ApiException4 or
        // SocketTimeoutException it waits 2000 ms. The doubled delay (4000, then 8000, capped at
        // 10000 ms) would only take effect with more iterations.
        var currentDelay = 2000L
        var response: BigCashbackInfoResponse? = null

        val maxRetries = 1
        for (i in 0 until maxRetries) {
            try {
                // A ConfirmationRequiredException is handled inside the attempt, so exceptions
                // from confirmRequest pass through the same outer handlers. Only ApiException4 or
                // SocketTimeoutException lead to the wait.
                response = try {
                    interactor.fetchMonthly()
                } catch (e: ConfirmationRequiredException) {
                    confirmRequest(e)
                }
                break // success, exit loop
            } catch (e: ApiException4) {
                // retry on ApiException4
            } catch (e: SocketTimeoutException) {
                // retry on SocketTimeoutException
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }

        // last attempt, network errors are no longer caught
        val cashbackInfo = response ?: try {
            // This runs only when the guarded attempt did not set response, and ApiException4 and
            // SocketTimeoutException now propagate to the caller.
            interactor.fetchMonthly()
        } catch (e: ConfirmationRequiredException) {
            confirmRequest(e)
        }

        // Null amounts are published as "0", and toPlainString keeps amounts out of exponent
        // notation.
        cashbackView.setTotalAmount(cashbackInfo.totalAmount?.toPlainString() ?: "0")
        cashbackView.setCurrentMonthAmount(cashbackInfo.currentMonthAmount?.toPlainString() ?: "0")
        val month2 = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so adding 1 matches the month field. In March, MONTH is 2
        // and entries with month 3 are dropped, while entries without a month are kept.
        val currentMonthNumber = month2.get(Calendar.MONTH)
        val months = cashbackInfo.months.filter {
            it.month == null || it.month != currentMonthNumber + 1
        }
        // Months are converted with CashbackMonthly.toEntity and handed to monthlyRepository as
        // one list.
        monthlyRepository.process(months.map { CashbackMonthly.toEntity(it) })
    }

    /**
     * Wraps the mapper from monthlyRepository in CashbackMonthlyFlow along with this interactor.
     */
    override suspend fun createBannerFlow(): Flow<BigCashbackData> {
        val flow = monthlyRepository.createMapper()
        return CashbackMonthlyFlow(flow, this)
    }

    /**
     * Follows the same attempt, wait and confirmation sequence as loadMonthlyCashback, but parses
     * a list of BigCashbackService and stores it in bannerRepository.
     */
    override suspend fun loadBanners() {
        // Lets the user confirm the rejected request, then repeats it with the confirmation code
        suspend fun confirmRequest(error: ConfirmationRequiredException): List<*> {
            val verificationRequest = currentCoroutineContext()[VerificationContext]?.verificationRequest
                ?: throw ApiResponseException(ErrorInfo2(error.code, error.title))
            verificationRequest.start(error.requestParams)
            val maxAttempts = 1800
            var attempts = 0
            while (attempts < maxAttempts) {
                when (verificationRequest.status()) {
                    ConfirmationStatus.WAITING -> {
                        delay(500)
                        attempts++
                    }
                    ConfirmationStatus.CANCELED -> throw VerificationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val verify = verificationRequest.confirmCode() ?: throw IllegalStateException()
                        val isNeedVerify = verificationRequest.cacheControl() ?: throw IllegalStateException()
                        error.request.headers["confirm-code"] = verify
                        error.request.headers["Cache-Control"] = "${!isNeedVerify}"
                        val body = (error.request.body ?: "{}").toRequestBody(
                            "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                        val adapter = Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                            .adapter<List<BigCashbackService>>(Types.newParameterizedType(List::class.java, BigCashbackService::class.java))
                        val url = error.requestParams.path()
                        api.confirm(verify, url)
                        val responseBody = api.resend(
                            error.requestParams.path(),
                            error.request.requestId,
                            body,
                            error.request.headers
                        )
                        return adapter.fromJson(responseBody.string() ?: "[]") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val body = verificationRequest.body()
                        return Moshi.Builder()
                            .add(BigDecimalAdapter())
                            .build()
                            .adapter<List<BigCashbackService>>(Types.newParameterizedType(List::class.java, BigCashbackService::class.java))
                            .fromJson(body ?: "[]") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        throw ApiResponseException(verificationRequest.errorDetails()!!)
                    }
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        throw IOException()
                    }
                }
            }
            throw error
        }

        var currentDelay = 2000L
        // The type is List<*> so that the confirmation path and the direct fetch can share one
        // variable, and elements are cast back when stored.
        var response: List<*>? = null

        val maxRetries = 1
        for (i in 0 until maxRetries) {
            try {
                response = try {
                    interactor.fetchBanners()
                } catch (e: ConfirmationRequiredException) {
                    confirmRequest(e)
                }
                break // success
            } catch (e: ApiException4) {
                // retry
            } catch (e: SocketTimeoutException) {
                // retry
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }

        // last attempt, network errors are no longer caught
        val banners = response ?: try {
            interactor.fetchBanners()
        } catch (e: ConfirmationRequiredException) {
            confirmRequest(e)
        }

        // Each element is cast to BigCashbackService, and any other element type throws
        // ClassCastException here.
        bannerRepository.process(banners.map { BigCashbackBannerEntity.toEntity(it as BigCashbackService) })
    }

    /**
     * Reads promos from promoRepository rather than the network.
     */
    override suspend fun loadBigCashbackOptions(): Collection<BigCashbackData> {
        val promo = promoRepository.getPromos()
            .firstOrNull { it.type == PushCategory.BIG_CASHBACK && it.status == 1 }

        // If no promo of type BIG_CASHBACK with status 1 exists, or its option is null, the !!
        // throws NullPointerException. An option of another type fails the cast.
        val options = (promo?.option!! as BigCashbackOptions).data
        // Only entries whose status equals 1 are returned, so an empty collection means the promo
        // has no active option.
        return options.filter { it.status == 1 }
    }
}
