package uz.myid.android.sdk

import android.content.Context

/**
 * The telecom anti-fraud session: set up once, then SMS-code login, logout (answering the client
 * instance id), session load, restore and refresh. Its Java form (SessionRepository.java, the
 * compiled signatures with Continuation) stays out of the build.
 */
interface SessionRepository {
    suspend fun loadSession(): Result<Unit>

    suspend fun login(phone: String, code: String): Result<Unit>

    fun initialize(context: Context)

    suspend fun logout(): Result<String>

    suspend fun restoreSession(userId: String): Result<Unit>

    fun setDebugMode(debugMode: Boolean)

    suspend fun refreshSession(): Result<Unit>
}
