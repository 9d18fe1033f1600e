/*
 * Maps each document kind to the one-letter code string it carries.
 */
package uz.click.evo.data.remote.request.airticket

enum class DocumentType(val value: String) {
    PASSPORT("P"),
    INTERNATIONAL_PASSPORT("T"),
    CERTIFICATE("B"),
    ID_CARD("I")
}
