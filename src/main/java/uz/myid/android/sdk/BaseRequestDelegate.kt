/*
 * Exposes a coroutine Job through the Completable interface as an inline value class.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job

@JvmInline
internal value class BaseRequestDelegate(private val job: Job) : Completable
