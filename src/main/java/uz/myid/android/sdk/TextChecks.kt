package uz.myid.android.sdk

/** Character checks of the document-number inputs (AllowedCharsInputFilter). */
object TextChecks {
    private val allowed = Regex("[A-Za-z0-9 ]*")

    /** True for an empty sequence or one of Latin letters, digits and spaces only. */
    @JvmStatic
    fun matchesEmptyCharSeq(text: CharSequence): Boolean = allowed.matches(text)
}
