package uz.click.evo.data.local.entity.smp

/**
 * Строка рекомендованного сервиса, привязанная к секции по sectionId.
 */
data class SmpRecommendationItemEntity(
    val position: Int,
    val sectionId: Long = 1L,

    val type: String,
    val iconUrl: String,
    val title: String,
    val subtitle: String,
    val buttonLabel: String,
    val deeplink: String,
)
