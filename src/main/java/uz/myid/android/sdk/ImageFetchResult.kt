/*
 * Result of an image fetch: the image, whether it was sampled, and its source.
 */
package uz.myid.android.sdk

data class ImageFetchResult(
    val image: ImageSource2,
    val isSampled: Boolean,
    val dataSource: DataSource2
) : ContentMarker
