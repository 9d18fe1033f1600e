/*
 * Extracts a zip stream into a cache directory, then reads forms.txt from that directory and
 * returns its text with a newline after every line. Any exception is printed and swallowed.
 * Callers therefore get whatever text was gathered, or an empty string when extraction or reading
 * fails early.
 */
package uz.click.evo.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

object ZipUtils {
    @Throws(IOException::class)
    fun unzipAndGetString(cacheDir: File, assets: InputStream): String {
        val result = StringBuilder()
        try {
            if (!cacheDir.isDirectory) cacheDir.mkdirs()
            ZipInputStream(assets).use { inZip ->
                var entry = inZip.nextEntry

                while (entry != null) {
                    // Entry names are joined by string concatenation, so a name like ../x resolves
                    // above cacheDir and is skipped by the check below.
                    val newDir = cacheDir.absolutePath + "/" + entry.name
                    // Skip entries that would resolve outside the target directory
                    if (!File(newDir).canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                        entry = inZip.getNextEntry()
                        continue
                    }
                    if (entry.isDirectory) {
                        val newFile = File(newDir)
                        if (!newFile.isDirectory) newFile.mkdirs()
                    } else {
                        var read: Int
                        val buffSize = 32768
                        val dataArray = ByteArray(buffSize)
                        // Parent folders are created because a file entry may arrive without its
                        // own directory entry.
                        File(newDir).parentFile?.let { if (!it.isDirectory) it.mkdirs() }
                        // Passing false means existing files from earlier runs are overwritten
                        // rather than appended to.
                        FileOutputStream(newDir, false).use { outputStream ->
                            read = inZip.read(dataArray, 0, buffSize)
                            // read returns -1 at the end of the current entry, which ends this
                            // copy loop.
                            while (read >= 0) {
                                outputStream.write(dataArray, 0, read)
                                read = inZip.read(dataArray, 0, buffSize)
                            }
                            inZip.closeEntry()
                        }
                    }
                    entry = inZip.getNextEntry()
                }
                // Only forms.txt is read back; the other extracted files stay in cacheDir.
                val formsPath = cacheDir.absolutePath + "/forms.txt"

                try {
                    val bufferedReader = BufferedReader(FileReader(formsPath))
                    var line = bufferedReader.readLine()
                    while (line != null) {
                        result.append(line)
                        result.append('\n')
                        line = bufferedReader.readLine()
                    }
                    bufferedReader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result.toString()
    }
}
