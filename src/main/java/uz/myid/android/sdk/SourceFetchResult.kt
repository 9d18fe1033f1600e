/*
 * ContentMarker bundling a fetched source, its optional MIME type and its data source.
 */
package uz.myid.android.sdk

data class SourceFetchResult(
    val source: ContentSource,
    val mimeType: String?,
    val dataSource: DataSource2
) : ContentMarker
