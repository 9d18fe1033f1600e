package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Category

/**
 * The payment categories: observed from the local store and fetched into it (CategoryRepository).
 * The Kotlin form of the decompiled FlagRepository.java, which stays out of the build: its
 * Continuation-taking method cannot be called as a suspend function from the Kotlin callers.
 */
interface FlagRepository {
    suspend fun fetchFlag(flag: Boolean): List<Category>
    fun flagFlow(flag: Boolean): Flow<List<Category>>
}
