/*
 * Response body backed by a single ByteSource, copied whole into a given sink or into a file that
 * is created or truncated.
 */
package uz.myid.android.sdk

import okio.FileSystem
import okio.Path

@JvmInline
internal value class SourceResponseBody(
    private val source: ByteSource,
) : ResponseBody {
    override suspend fun writeTo(sink: ByteSink) {
        source.readAll(sink)
    }

    override suspend fun writeToFile(fileSystem: FileSystem, path: Path) {
        // use closes the buffered file sink even when reading fails.
        fileSystem.sink(path, false).buffer().use { source.readAll(it) }
    }

    override fun close() = source.close()
}
