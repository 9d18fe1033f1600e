/*
 * Exposes asset directory listings as cold flows, each emitting one array when collected and then
 * completing. The category folder depends on the dark-mode flag in preferences, read at collection
 * time, so a flow collected again after a theme change yields the other folder.
 */
package uz.myid.android.sdk

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AssetListProvider(
    private val context: Context,
    private val preferences: AppState
) : AssetManager2 {
    override fun listMainMore(): Flow<Array<String>> {
        return flow {
            emit(
                context.assets.list("main-more_v1") ?: emptyArray()
            )
        }
    }

    override fun listCategories(): Flow<Array<String>> {
        return flow {
            val assetDir =
                if (preferences.isDarkMode) "category" else "categorylight"
            val assets =
                context.assets.list(assetDir) ?: emptyArray()
            emit(assets)
        }
    }

    override fun listServices(): Flow<Array<String>> {
        return flow {
            val assets = context.assets
                .list("service") ?: emptyArray()
            emit(assets)
        }
    }

    override fun categoryFolder(): Flow<String> {
        return flow {
            val categoryFolder =
                if (preferences.isDarkMode) "category" else "categorylight"
            emit(categoryFolder)
        }
    }
}
