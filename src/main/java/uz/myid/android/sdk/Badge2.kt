package uz.myid.android.sdk

data class Badge2(
    @field:JsonName(name = "variant") val variant: String = "default",
    @field:JsonName(name = "text") val text: String
    ) {
    /**
     * Prints the name Badge, not Badge2, in place of the generated text.
     */
    override fun toString(): String = "Badge(variant=$variant, text=$text)"
}
