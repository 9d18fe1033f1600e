/*
 * Collects a payment's receipt as text lines, draws them on one A4 PDF page and writes that page
 * to the app's cache. generateShareUri builds the same file and wraps it in a FileProvider content
 * Uri.
 */
package receipt

import android.content.Context
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.report.PaymentItem

/**
 * A payment's receipt as a one-page PDF (the report details screen's export and share): service,
 * amount, date, status, the payment's key-value lines and the card it was paid from.
 */
interface ReceiptGenerator {

    /**
     * Writes cacheDir/receipts/receipt_<paymentId>.pdf and returns that file; cards may be null.
     */
    suspend fun generatePdfFile(context: Context, item: PaymentItem, cards: List<CardDto>?): File

    /** The PDF through the app's FileProvider (authority packageName + ".provider"). */
    suspend fun generateShareUri(context: Context, item: PaymentItem, cards: List<CardDto>?): Uri
}

/**
 * Nothing in these suspend functions suspends, so the drawing and the file writing run on the
 * caller's thread. Call them from a background dispatcher.
 */
class ReceiptGeneratorFactory : ReceiptGenerator {

    override suspend fun generatePdfFile(context: Context, item: PaymentItem, cards: List<CardDto>?): File {
        val lines = mutableListOf<String>()
        lines += item.serviceName ?: ""
        // toPlainString keeps the amount out of exponent form. A credit of 10000 with currency UZS
        // gives the line +10000 UZS, and a debit with no currency gives -10000.
        lines += (if (item.credit) "+" else "-") + item.amount.toPlainString() + (item.currency?.let { " $it" } ?: "")
        // datetime is in seconds.
        lines += SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(item.datetime * 1000))
        item.paymentStatusDescription?.let { lines += it }
        item.data.forEach { lines += "${it.key ?: ""}: ${it.value ?: ""}" }
        cards?.firstOrNull { it.accountId == item.accountId }?.let { lines += "${it.cardName} ${it.cardNumber}" }

        val document = PdfDocument()
        // A4 at 72 dpi.
        val page = document.startPage(PdfDocument.PageInfo.Builder(595, 842, 1).create())
        val paint = Paint().apply { textSize = 14f }
        lines.forEachIndexed { index, line -> page.canvas.drawText(line, 40f, 60f + index * 24f, paint) }
        document.finishPage(page)

        // The file is named by paymentId, so exporting the same payment again overwrites its
        // earlier file.
        val file = File(File(context.cacheDir, "receipts").apply { mkdirs() }, "receipt_${item.paymentId}.pdf")
        file.outputStream().use { document.writeTo(it) }
        document.close()
        return file
    }

    override suspend fun generateShareUri(context: Context, item: PaymentItem, cards: List<CardDto>?): Uri =
        FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            generatePdfFile(context, item, cards)
        )
}
