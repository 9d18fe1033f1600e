/*
 * Holds an optional id and Data, both null when not given.
 */
package uz.click.sdui.data.model.dto

data class Document(
    val id: String? = null,
    val data: Data? = null,
)
