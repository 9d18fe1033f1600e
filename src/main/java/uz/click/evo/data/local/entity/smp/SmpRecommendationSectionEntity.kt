package uz.click.evo.data.local.entity.smp

/**
 * Блок «Рекомендованные сервисы». Единственная строка с id = SINGLE_ROW_ID.
 */
data class SmpRecommendationSectionEntity(
    val id: Long = SINGLE_ROW_ID,
    val title: String,
) {
    companion object {
        /**
         * Equals the default sectionId of SmpRecommendationItemEntity, so items link here.
         */
        const val SINGLE_ROW_ID = 1L
    }
}
