package uz.click.evo.data.local.entity.smp

import java.math.BigDecimal

/**
 * Важное на главной: событие; поля group* заполнены, если элемент относится к группе.
 */
data class SmpImportantItemEntity(
    val id: Long = 0,

    val eventId: String,
    val title: String,
    val description: String,
    val level: String,
    val icon: String,
    val amount: BigDecimal,
    val deeplink: String,
    val source: String?,
    val payDeeplink: String?,
    val dateLabel: String?,

    val groupId: String?,
    val groupTitle: String?,
    val groupType: String?,
    val groupDeeplink: String?,
)
