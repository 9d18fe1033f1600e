/*
 * Resolves URIs whose scheme is "jar:file" into an image source read from one entry inside an
 * archive. The Factory hands out a fetcher only for that scheme. fetch splits the URI string at
 * its first '!' into an archive path and an entry path, opens the archive as a zip file system on
 * the options' file system, and returns the entry with a MIME type taken from its extension,
 * tagged as disk data.
 */
package uz.myid.android.sdk

import okio.Path.Companion.toPath

internal class JarFileFetcher(
    private val uri: Uri2,
    private val options: ImageRequestOptions,
) : DataFetcher {

    override suspend fun fetch(): SourceFetchResult? {
        val uriString = uri.uriString() ?: ""

        // Extract main jar path and entry
        val splitIndex = uriString.indexOf('!')
        // With no '!' there is no entry to read, so the URI is reported through ErrorUtils.fail
        // and no result is returned.
        if (splitIndex == -1) {
            ErrorUtils.fail("Invalid jar:file URI: ", uri)
            return null
        }
        // Only the first '!' splits: "a.jar!img/b.png" gives archive "a.jar" and entry
        // "img/b.png".
        val mainJarPath = uriString.substring(0, splitIndex).toPath()
        val entryName = uriString.substring(splitIndex + 1).toPath()

        // Open the main jar file as a zip file system
        val file = options.fileSystem
        val zipFileSystem = openZipFileSystem(file, mainJarPath)

        // Read the entry from the jar and return the result
        return SourceFetchResult(
            createImageSource(entryName, zipFileSystem),
            MimeTypes.fromExtension(FileUtils2.getExtension(entryName)),
            DataSource2.DISK
        )
    }

    class Factory : DataFetcher.Factory<Uri2> {

        private fun isJarFileUri(uri: Uri2): Boolean {
            return uri.scheme == "jar:file"
        }

        override fun create(
            data: Uri2,
            options: ImageRequestOptions,
            loaderOptions: Options4,
        ): DataFetcher? {
            if (!isJarFileUri(data)) return null
            return JarFileFetcher(data, options)
        }
    }
}
