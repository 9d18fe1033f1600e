/*
 * Serializable navigation route whose only argument is the URL string of the document to open.
 */
package uz.click.evo.screens.webpart.pdf

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class PdfReaderNavRoute(
    val url: String,
): Route
