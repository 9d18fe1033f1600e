package uz.myid.android.sdk

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The menu icons bundled in the app's assets: the file names under main-more_v1, which
 * [MenuCategoryMapper] uses in place of a category's remote icon when listed.
 */
class AssetManager2 @Inject constructor(@ApplicationContext private val context: Context) {

    fun labelsFlow(): Flow<Array<String>> = flow {
        emit(context.assets.list("main-more_v1") ?: emptyArray())
    }.flowOn(Dispatchers.IO)
}
