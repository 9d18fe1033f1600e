package uz.myid.android.sdk

/**
 * Визуальное состояние бейджа с текстом и цветами.
 *
 * @param text текст badge
 * @param textColor цвет текста
 * @param backgroundColor цвет фона
 */
data class SubscriptionBadgeUiState(
    val text: String,
    val textColor: String?,
    val backgroundColor: String?
)
