/*
 * An edit command that writes its text over the active composition, or over the selection when
 * there is no composition. It then moves the cursor by newCursorPosition and clamps it into the
 * buffer.
 */
package uz.myid.android.sdk

internal class CommitTextCommand(
    private val buffer: CaretString,
    val newCursorPosition: Int
) : EditCommand {

    /**
     * Wraps a plain string in a CaretString, so callers can pass text directly.
     */
    constructor(
        text: String,
        newCursorPosition: Int
    ) : this(
        buffer = CaretString(
            text = text
        ),
        newCursorPosition = newCursorPosition
    )

    val text: String
        get() = buffer.string

    override fun onResult(editBuffer: Result2) {
        editBuffer.replace(
            text = text,
            start = if (editBuffer.hasComposition()) {
                editBuffer.compositionStart
            } else {
                editBuffer.selectionStart
            },
            end = if (editBuffer.hasComposition()) {
                editBuffer.compositionEnd
            } else {
                editBuffer.selectionEnd
            }
        )

        // A positive value counts forward from one less than the cursor, and any other value
        // counts back past the text. For example, with the cursor at 10, newCursorPosition 1 gives
        // 10, while newCursorPosition 0 with text "abc" gives 7.
        val newCursor = if (newCursorPosition > 0) {
            editBuffer.cursor + newCursorPosition - 1
        } else {
            editBuffer.cursor + newCursorPosition - text.length
        }

        // Clamping keeps a result that is negative or past the end within 0..length.
        editBuffer.cursor = newCursor.coerceIn(0, editBuffer.length)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommitTextCommand) return false

        return text == other.text && newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        return text.hashCode() * 31 + newCursorPosition
    }

    override fun toString(): String {
        return "CommitTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
