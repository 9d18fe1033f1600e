/*
 * Chooses an ImageDecoder source for a decode source, or returns null when it cannot be read
 * directly. A real file on the system file system is used first. Otherwise the metadata kind
 * decides: an asset, a file descriptor from API 29 up, a resource from this app's package, or a
 * byte buffer under version and allowInef limits.
 */
package uz.myid.android.sdk

import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import okio.FileSystem

internal object ImageSourceFactory {

    /**
     * Creates a source if it can be read directly from the disk, assets, resources or a file descriptor.
     * Otherwise, returns `null`.
     */
    fun createSource(
        source: DecodeSource,
        options: ImageRequestOptions,
        allowInef: Boolean,
    ): ImageDecoder.Source? {
        // The identity check means only the platform file system can yield a java File. If
        // fileOrNull gives null, the code falls through to the metadata checks.
        if (source.fileSystem === FileSystem.SYSTEM) {
            source.fileOrNull()?.let {
                return ImageDecoder.createSource(it.toFile())
            }
        }

        return when (val metadata = source.metadata) {
            is AssetSourceMetadata -> {
                ImageDecoder.createSource(options.context.assets, metadata.path())
            }

            is DescriptorSourceMetadata -> {
                // The descriptor path is used only on API 29 and above. Earlier versions return
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        val afd = metadata.descriptor()
                        // Seeks the shared descriptor to the start offset, so decoding begins at
                        // this entry and not at the start of the underlying file. If the seek
                        // fails, the whole branch returns null.
                        Os.lseek(afd.fileDescriptor, afd.startOffset, OsConstants.SEEK_SET)
                        ImageDecoder.createSource { afd }
                    } catch (_: ErrnoException) {
                        // Don't attempt to use ImageDecoder here if we encounter an error checking the file descriptor.
                        null
                    }
                } else {
                    null
                }
            }

            is PageRange -> {
                // Only the app's own package is accepted, because options.context.resources
                // resolves this package's resources and metadata.start is used as the resource id.
                if (metadata.name == options.context.packageName) {
                    ImageDecoder.createSource(options.context.resources, metadata.start)
                } else {
                    null
                }
            }

            is BufferSourceMetadata -> {
                // A buffer is accepted on API 30 and above, or when allowInef is false, or when
                // the buffer is direct. For example, on API 29 with allowInef true and a heap
                // buffer, the result is null. With allowInef false, the same buffer yields a
                // source.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !allowInef || metadata.buffer().isDirect) {
                    val file = metadata.buffer()
                    ImageDecoder.createSource(file)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }
}
