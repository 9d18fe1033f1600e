/*
 * Saves a bitmap in the requested compression format and returns the file it wrote. The source
 * file is deleted, the parent folders are created and the stream is closed in finally. The file
 * gets a png or jpg extension whenever the requested format differs from the one its extension
 * implies.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

abstract class BitmapFileSaver {
    companion object { @JvmField val SEPARATOR: String = File.separator
 @JvmStatic fun saveBitmap(quality: Int, format: Bitmap.CompressFormat, bitmap: Bitmap, sourceFile: File): File {

            // Only a png extension, in any letter case, counts as PNG; any other extension, or
            // none, counts as JPEG.
            val saveFormat = (if (FileUtils.getExtension(sourceFile).lowercase() == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
            var fileToSave: File = sourceFile
            var stream: FileOutputStream? = null
            // For example, photo.png with JPEG requested gives a path built from r1(".") plus
            // .jpg; every format other than PNG, WEBP included, gets jpg.
            if (format != saveFormat) fileToSave = File("${sourceFile.absolutePath.r1(".")}.${when (format) {
                Bitmap.CompressFormat.PNG -> "png"
                else -> "jpg"
            }}")

            sourceFile.delete()

            fileToSave.parentFile?.mkdirs()

            try {
                stream = FileOutputStream(fileToSave.absolutePath)
                bitmap.compress(format, quality, stream)
            } finally {
                // Runs even if compress throws; stream stays null if opening the file failed.
                stream?.flush()
                stream?.close()
            }

            return fileToSave
        }
}

}
