package uz.myid.android.sdk

/**
 * ok defaults to false when absent; both lists have no default and may be null.
 */
internal data class RestoreImportantEventResponse(
    @field:JsonName(name = "ok") val ok: Boolean = false,
    @field:JsonName(name = "important") val important: List<ImportantItem>?,
    @field:JsonName(name = "important_groups") val importantGroups: List<BlockGroup>?
)
