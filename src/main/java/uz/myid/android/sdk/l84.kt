/*
 * Loads a remote response through g, makes a second attempt when the first fails with a network
 * error, and answers a confirmation-code challenge by polling a dialog taken from the coroutine
 * context and resending the request with the entered code. The result then ends the call if
 * unmodified, triggers l.a() if disabled, or is mapped by h and passed to m.F0 and W7.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class l84(
    @JvmField val f: ycr,
    @JvmField val g: don,
    @JvmField val h: b7k,
    @JvmField val i: p6k,
    @JvmField val j: o7k,
    @JvmField val k: q7k,
    @JvmField val l: d7k,
    @JvmField val m: xym,
    @JvmField val n: s6k,
    @JvmField val o: pj7,
) : t82(), k84 {

    override suspend fun M2() {
        // Loads the response; a confirmation challenge is answered through the dialog found in the coroutine context.
        suspend fun fetch(): s7k {
            try {
                return g.m()
            } catch (e: ksn) {
                // Without a dialog in the context the challenge cannot be answered, so it becomes
                // a vel built from the exception's details.
                val dialog = coroutineContext[web.c]?.g1()
                    ?: throw vel(de9(e.a(), e.c()))
                dialog.h(e.b())
                // Polls the dialog every 500 ms until the user acts on it.
                repeat(1800) {
                    when (dialog.m()) {
                        bsn.WAITING -> e37.b(500L)
                        bsn.CANCELED -> throw psq()
                        bsn.INPUTTED -> {
                            val api = U7()
                            val code = dialog.p() ?: throw IllegalStateException()
                            val cacheable = dialog.i() ?: throw IllegalStateException()
                            e.b().a()["confirm-code"] = code
                            // The header holds the inverted flag as text, so a cacheable value of
                            // true sends "false".
                            e.b().a()["Cache-Control"] = (!cacheable).toString()
                            // A request without a stored body is sent as "{}".
                            val body = (e.b().b() ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val parser = vaf.a().a(BigDecimalAdapter()).c()
                            val adapter = parser.c(s7k::class.java)
                            api.b(code, e.b().c())
                            val raw = api.a(e.b().c(), e.b().d(), body, e.b().a()).string()
                            return adapter.b(raw ?: "{}") ?: throw IllegalStateException()
                        }
                        bsn.WRONG_RETRY_SUCCESS -> {
                            val json = dialog.c()
                            // The dialog already holds the JSON of a successful retry, so it is
                            // parsed with the same adapter setup instead of sending a new request.
                            return vaf.a().a(BigDecimalAdapter()).c().c(s7k::class.java).b(json ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        bsn.WRONG_RETRY_ERROR -> throw vel(dialog.k()!!)
                        bsn.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        // Two attempts; network failures of the first one are retried after a delay of 2 s, grown by 2.0 up to 10 s.
        val response: s7k = run {
            var currentDelay = 2000L
            repeat(2 - 1) {
                try {
                    return@run fetch()
                } catch (e: mrm) {
                    // retried below
                } catch (e: SocketTimeoutException) {
                    // retried below
                }
                e37.b(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // This second attempt has no catch, so any failure here propagates to the caller.
            fetch()
        }

        // An unmodified response returns before the disabled check, so l.a() is not called for it.
        if (response.notModified) return
        if (!response.enabled) {
            l.a()
            return
        }
        val config = h.invoke(response)
        m.F0(config.isNew)
        W7(config)
    }

    // Low four bits of the value.
    private fun e(top: Int): Int = top and 0xf

    /**
     * The expression reduces to method or the inverse of 0x37b, so method 0 yields the inverse of
     * 0x37b.
     */
    private fun w(method: Int): Int = ((method or 0x37b).inv() and method.inv()) or ((method or 0x37b) and method)

    /**
     * Both branches return 0x42f6, so the argument does not affect the result.
     */
    private fun x(newImpl: Int): Int = if (0x5ea != newImpl) 0x42f6 else 0x42f6

    /**
     * toLong sign-extends, so negative inputs also test the mask's upper 32 bits.
     */
    private fun y(table: Int): Int = if (table.toLong() and 0x2ffeb5caa38c38b5 != 0L) 1 else 0

}
