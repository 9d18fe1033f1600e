package uz.click.evo.utils.cardscan.base

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Card OCR: StripeSsdOcr.predict decodes the SSD model's outputs (priors, softmax, suppression,
 * line layout) into a card number. The TensorFlow Lite run is replaced by outputs that score one
 * digit at chosen cells of the model's first feature map (38 x 24), box offsets zero.
 */
@RunWith(RobolectricTestRunner::class)
class CardNumberReadingTest {

    /** (row, column, digit) of the first map's square prior in that cell. */
    private class Frame(private val digits: List<Triple<Int, Int, Int>>) :
        StripeSsdOcr(ApplicationProvider.getApplicationContext()) {

        override fun classifyFrame(bitmap: Bitmap?) {
            val classes = (StripeSsdOcr::class.java.getDeclaredField("outputClasses").apply { isAccessible = true }
                .get(this) as Array<FloatArray>)[0]
            // The model writes a map height-major: values a prior-ordered index i apart by one row
            // lie map-height apart.
            val perRow = 38 * 24 * 3 * 11 / 24
            for ((row, column, digit) in digits) {
                val i = (row * 38 + column) * 3 * 11 + (if (digit == 0) 10 else digit)
                classes[i / perRow + (i % perRow) * 24] = 10f
            }
        }
    }

    private fun read(digits: List<Triple<Int, Int, Int>>) = Frame(digits).predict(null, null)

    private fun line(number: String, row: Int) = number.mapIndexed { i, c -> Triple(row, 3 + i, c.digitToInt()) }

    @Test
    fun sixteenDigitsOnALineAreReadLeftToRight() {
        assertEquals("8600490123456782", read(line("8600490123456782", 10)))
    }

    @Test
    fun fourRowsOfFourAreReadRowByRow() {
        val rows = "4012888888881881".chunked(4).mapIndexed { r, group -> line(group, 4 + 4 * r) }
        assertEquals("4012888888881881", read(rows.flatten()))
    }

    @Test
    fun digitsOffTheLineAreDroppedAndANumberFailingLuhnIsRefused() {
        assertEquals("4111111111111111", read(line("4111111111111111", 10) + Triple(20, 8, 7)))
        assertNull(read(line("4111111111111112", 10)))
        assertNull(read(line("411111111111111", 10)))
        assertNull(read(line("0000000000000000", 10)))
    }
}
