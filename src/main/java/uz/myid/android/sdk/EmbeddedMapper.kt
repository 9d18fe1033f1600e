/*
 * Copies tinting fields between TintingDto and TintingEmbedded, field by field.
 */
package uz.myid.android.sdk

/**
 * Handles mapping between TintingDto and TintingEmbedded.
 */
class EmbeddedMapper() {

    fun dtoToEmbedded(dto: TintingDto) = TintingEmbedded(
        level = dto.level,
        title = dto.title,
        icon = dto.icon,
        expiryDate = dto.expiryDate,
        remainingDays = dto.remainingDays,
        progressPercent = dto.progressPercent
    )

    /**
     * Missing embedded values become an empty string or 0. A null that goes to a DTO and back
     * therefore comes back as that default, not as null.
     */
    fun embeddedToDto(embedded: TintingEmbedded) = TintingDto(
        level = embedded.level.orEmpty(),
        title = embedded.title.orEmpty(),
        icon = embedded.icon.orEmpty(),
        expiryDate = embedded.expiryDate.orEmpty(),
        remainingDays = embedded.remainingDays ?: 0,
        progressPercent = embedded.progressPercent ?: 0
    )
}
