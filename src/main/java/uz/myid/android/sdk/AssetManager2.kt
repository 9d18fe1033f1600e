package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The app's bundled asset lists (icon file names by folder). Written from its implementation,
 * AssetListProvider, and the view models that read it.
 */
interface AssetManager2 {
    fun listMainMore(): Flow<Array<String>>
    fun listCategories(): Flow<Array<String>>
    fun listServices(): Flow<Array<String>>
    fun categoryFolder(): Flow<String>

    /** The menu icons' file names (main-more_v1), as the menu view models call them. */
    fun labelsFlow(): Flow<Array<String>> = listMainMore()
}
