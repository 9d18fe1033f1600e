package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.RecentPayment

/**
 * The recent payments kept in recent_payment (RecentPaymentDao is its Room form), written from
 * the DAO's overrides: [process] replaces the stored payments with the given ones.
 */
abstract class RecentPaymentDaoBase {
    /** Empties recent_payment. */
    abstract suspend fun prepare()

    /** The stored payments, newest first, again on each change. */
    abstract fun getPolicy(): Flow<List<RecentPayment>>

    /** The stored payments, newest first, read once. */
    abstract fun getItems(): List<RecentPayment>

    /** Stores the given payments. */
    abstract suspend fun send(result: List<RecentPayment>)

    open suspend fun process(items: List<RecentPayment>) {
        prepare()
        send(items)
    }
}
