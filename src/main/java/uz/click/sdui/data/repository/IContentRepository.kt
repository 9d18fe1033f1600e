/*
 * Contract for loading UI documents and submitting form data, both returning Result. Custom
 * headers default to none, and currentSessionId identifies the implementing instance.
 */
package uz.click.sdui.data.repository

import uz.click.sdui.data.model.dto.CustomHeader
import uz.click.sdui.data.model.dto.Document

interface IContentRepository {

    val currentSessionId: String

    suspend fun getUIConfig(
        url: String,
        headers: List<CustomHeader> = listOf()
    ): Result<Document>

    suspend fun submitData(
        url: String,
        map: Map<String, String>,
        imageArrays: List<ByteArray>,
        attachmentName: String?,
        headers: List<CustomHeader> = listOf()
    ): Result<Document>

}
