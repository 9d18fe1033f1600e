/*
 * Builds zip archives in memory and passes them to ZipUtils.unzipAndGetString with a cache
 * directory under a temporary folder. Each case checks the returned text of forms.txt and the
 * files written into the cache. It also checks that entries whose paths climb out of the cache
 * leave nothing on disk.
 */
package uz.click.evo.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The offline forms archive: unpacked into the cache, forms.txt returned, nothing written outside. */
class ZipUtilsTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A null text writes an entry with no data, used for folder entries such as "img/".
     */
    private fun zip(vararg entries: Pair<String, String?>): ByteArrayInputStream {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { out ->
            entries.forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                text?.let { out.write(it.toByteArray()) }
                out.closeEntry()
            }
        }
        return ByteArrayInputStream(bytes.toByteArray())
    }

    @Test
    fun formsAreUnpackedAndReturnedLineByLine() {
        val cache = File(tmp.root, "cache")
        val text = ZipUtils.unzipAndGetString(cache, zip("img/" to null, "img/logo.txt" to "L", "forms.txt" to "a\r\nb"))
        // The CRLF in the archive comes back as LF and the last line gains a trailing newline, so
        // lines are re-joined one by one.
        assertEquals("a\nb\n", text)
        assertEquals("L", File(cache, "img/logo.txt").readText())
    }

    @Test
    fun aFileInAFolderWithNoEntryOfItsOwnIsUnpacked() {
        val cache = File(tmp.root, "cache")
        // No "img/" entry precedes the file, so its parent folder has to be created from the
        // file's own path.
        val text = ZipUtils.unzipAndGetString(cache, zip("img/logo.txt" to "L", "forms.txt" to "ok"))
        assertEquals("ok\n", text)
        assertEquals("L", File(cache, "img/logo.txt").readText())
    }

    @Test
    fun entriesPointingOutsideTheCacheAreSkipped() {
        val cache = File(tmp.root, "cache")
        // "../cache2" names a sibling whose path string begins with the cache's own. It lies
        // outside the cache even though a plain prefix comparison of the strings would match it.
        val text = ZipUtils.unzipAndGetString(cache, zip("../cache2/evil.txt" to "x", "../evil.txt" to "x", "forms.txt" to "ok"))
        assertEquals("ok\n", text)
        assertFalse(File(tmp.root, "evil.txt").exists())
        assertFalse(File(tmp.root, "cache2/evil.txt").exists())
        assertTrue(File(cache, "forms.txt").exists())
    }
}
