/*
 * Serializes a value into the file, replacing its contents, then flushes the bytes to storage.
 */
package uz.myid.android.sdk

import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream

class FileContentWriter(file: File, dataSerializer: DataSerializer) : FileWriterBase(file, dataSerializer), SuspendableHandler {
    override suspend fun write(contents: Any?) {
        ensureOpen()
        val output = FileOutputStream(file)
        output.use {
            serializer.writeTo(contents, FileOutputStreamWrapper(output))
            val fileDescriptor: FileDescriptor = output.fd
            // sync runs inside use, so it happens before the stream closes.
            fileDescriptor.sync()
        }
    }
}
