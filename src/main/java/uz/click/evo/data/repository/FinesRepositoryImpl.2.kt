package uz.click.evo.data.repository

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import uz.myid.android.sdk.bsn
import uz.myid.android.sdk.de9
import uz.myid.android.sdk.e00
import uz.myid.android.sdk.e37
import uz.myid.android.sdk.h8a
import uz.myid.android.sdk.i9a
import uz.myid.android.sdk.ksn
import uz.myid.android.sdk.l9a
import uz.myid.android.sdk.mrm
import uz.myid.android.sdk.psq
import uz.myid.android.sdk.q8a
import uz.myid.android.sdk.t82
import uz.myid.android.sdk.up2
import uz.myid.android.sdk.vaf
import uz.myid.android.sdk.vel
import uz.myid.android.sdk.web
import uz.myid.android.sdk.wjl

class FinesRepositoryImpl(
    val cardService: q8a,
    val fineMapper: h8a,
    val prefsStorage: l9a,
) : t82(), i9a {

    override suspend fun h6(
        id: Long,
        bill: String,
        name: String,
        amount: String,
    ): Any? {
        // Sends the request; when the server asks for a confirmation code, waits for the
        // listener from the coroutine context and resends the request with the entered code.
        suspend fun sendRequest(): wjl {
            try {
                return cardService.c(request = e00(id, bill, name, amount))
            } catch (error: ksn) {
                // Without a listener in the context, the confirmation cannot be collected, so the
                // error is wrapped and thrown.
                val listener = coroutineContext[web.c]?.g1()
                    ?: throw vel(de9(error.a(), error.c()))
                listener.h(error.b())
                for (attempt in 0 until 1800) {
                    when (listener.m()) {
                        bsn.WAITING -> e37.b(500L)
                        bsn.CANCELED -> throw psq()
                        bsn.INPUTTED -> {
                            val confirmApi = U7()
                            val code = listener.p() ?: throw IllegalStateException()
                            val cached = listener.i() ?: throw IllegalStateException()
                            val headers = error.b().a()
                            headers.put("confirm-code", code)
                            // The header carries the negation of the cached flag, so true becomes
                            // "false".
                            error.b().a().put("Cache-Control", (!cached).toString())
                            val body = (error.b().b() ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = vaf.a().a(BigDecimalAdapter()).c().c(wjl::class.java)
                            confirmApi.b(code, error.b().c())
                            val responseBody = confirmApi.a(
                                error.b().c(),
                                error.b().d(),
                                body,
                                error.b().a(),
                            )
                            // A null response body is parsed as an empty JSON object. A null parse
                            // result is an error.
                            return adapter.b(responseBody.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        bsn.WRONG_RETRY_SUCCESS -> {
                            val json = listener.c()
                            return vaf.a().a(BigDecimalAdapter()).c().c(wjl::class.java)
                                .b(json ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        bsn.WRONG_RETRY_ERROR -> throw vel(listener.k()!!)
                        bsn.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only after all 1800 polls end without a terminal state. The original
                // error is then rethrown.
                throw error
            }
        }

        // Retries on connection failures with exponential backoff
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // repeat runs times - 1 times, so only one attempt is retried here. The final call below
        // is unguarded, so its exceptions reach the caller.
        repeat(times - 1) {
            val response: wjl
            try {
                response = sendRequest()
            } catch (e: mrm) {
                e37.b(currentDelay)
                // Each retry doubles the wait, capped at maxDelay: 2000 becomes 4000, then 8000,
                // then 10000. With times = 2, only the first value is ever used.
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                return@repeat
            } catch (e: SocketTimeoutException) {
                e37.b(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                return@repeat
            }
            // A successful guarded attempt returns at once and skips the final call.
            return up2.a(response.f())
        }
        return up2.a(sendRequest().f())
    }

}
