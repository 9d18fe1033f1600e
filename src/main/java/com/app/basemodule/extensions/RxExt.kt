package com.app.basemodule.extensions

import com.app.basemodule.utils.ServerFailedTimeoutException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** The emitter while its subscriber still listens, else null (so late results are dropped). */
fun <T> SingleEmitter<T>.actually(): SingleEmitter<T>? = if (isDisposed) null else this

fun <T> ObservableEmitter<T>.actually(): ObservableEmitter<T>? = if (isDisposed) null else this

fun <T> FlowableEmitter<T>.actually(): FlowableEmitter<T>? = if (isCancelled) null else this

fun <T> MaybeEmitter<T>.actually(): MaybeEmitter<T>? = if (isDisposed) null else this

fun CompletableEmitter.actually(): CompletableEmitter? = if (isDisposed) null else this

/** Runs block on the emitter only while its subscriber still listens. */
inline fun <T> SingleEmitter<T>.actually(block: SingleEmitter<T>.() -> Unit) {
    actually()?.block()
}

inline fun <T> ObservableEmitter<T>.actually(block: ObservableEmitter<T>.() -> Unit) {
    actually()?.block()
}

inline fun <T> FlowableEmitter<T>.actually(block: FlowableEmitter<T>.() -> Unit) {
    actually()?.block()
}

/** Results and errors are delivered on the Android main thread. */
fun <T> Single<T>.mainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.mainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.mainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.mainThread(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.mainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

/** How often a call is sent again after the server answered with a timeout, and how long apart. */
private const val SERVER_TIMEOUT_RETRIES = 3
private const val SERVER_TIMEOUT_RETRY_DELAY_MS = 1000L

private fun Flowable<Throwable>.retryOnServerTimeout(): Flowable<Long> =
    zipWith(Flowable.range(1, SERVER_TIMEOUT_RETRIES + 1)) { error: Throwable, attempt: Int -> error to attempt }
        .flatMap { (error, attempt) ->
            if (error is ServerFailedTimeoutException && attempt <= SERVER_TIMEOUT_RETRIES) {
                Flowable.timer(SERVER_TIMEOUT_RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
            } else {
                Flowable.error(error)
            }
        }

/**
 * Sends the call again when the server reports a timeout (ServerFailedTimeoutException), up to
 * three times a second apart; every other error, and the last timeout, reach the subscriber.
 */
fun <T> Single<T>.retryUntilNetworkSuccess(): Single<T> = retryWhen { it.retryOnServerTimeout() }

fun <T> Observable<T>.retryUntilNetworkSuccess(): Observable<T> =
    retryWhen { errors -> errors.toFlowable(io.reactivex.BackpressureStrategy.BUFFER).retryOnServerTimeout().toObservable() }

fun <T> Flowable<T>.retryUntilNetworkSuccess(): Flowable<T> = retryWhen { it.retryOnServerTimeout() }

fun <T> Maybe<T>.retryUntilNetworkSuccess(): Maybe<T> = retryWhen { it.retryOnServerTimeout() }

fun Completable.retryUntilNetworkSuccess(): Completable = retryWhen { it.retryOnServerTimeout() }

/** Adds d to the container and returns the container. */
operator fun CompositeDisposable.plus(d: Disposable): CompositeDisposable {
    add(d)
    return this
}

@JvmName("plusOf")
fun plus(container: CompositeDisposable, d: Disposable): CompositeDisposable = container.plus(d)
