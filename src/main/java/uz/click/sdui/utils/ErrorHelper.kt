/*
 * Holds fixed error texts and returns a throwable's message, with a fallback.
 */
package uz.click.sdui.utils

object ErrorHelper {


    val textForForParsingError = "Parsing error:: content is null"
    val textForAbsentResult = "Request failed with empty body"

    fun getTextForError(exception: Throwable?) = exception?.message ?: "Unknown error"

}
