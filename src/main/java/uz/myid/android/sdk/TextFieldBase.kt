package uz.myid.android.sdk

abstract class TextFieldBase : TextHolder {
    /**
     * Reading it before any setText call throws.
     */
    private lateinit var text: String
    /**
     * Shared by every normalizeRange call, so an array it returned changes on the next call.
     */
    private val selectionBuffer = IntArray(2)

    // Fills and returns the shared buffer; null for a negative or empty range.
    fun normalizeRange(start: Int, end: Int): IntArray? {
        if (start < 0 || end < 0 || start == end) {
            return null
        }
        selectionBuffer[0] = start
        selectionBuffer[1] = end
        return selectionBuffer
    }

    fun getText(): String = text

    override fun setText(value: String) = setTextInternal(value)

    fun setTextInternal(value: String) {
        this.text = value
    }
}
