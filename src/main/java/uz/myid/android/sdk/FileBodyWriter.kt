package uz.myid.android.sdk

/**
 * Writes a body to the file through a buffered sink and flushes the file handle.
 */
class FileBodyWriter(
    fileSystem: okio.a,
    path: okio.e,
    bodyWriter: BodyWriter
) : BaseFileWriter(fileSystem, path, bodyWriter), SuspendableHandler {

    override suspend fun write(body: Any?) {
        // Runs before the file is opened.
        prepare()
        val handle = fileSystem.openReadWrite(filePath)
        // Nested use blocks close the sink, then the handle, even when writing throws.
        handle.use {
            val sink = it.sink().bufferedSink()
            sink.use {
                bodyWriter.write(body, sink)
                sink.flush()
                handle.flush()
            }
        }
    }
}
