package uz.myid.android.sdk

/**
 * Only description, iconUrl and badge may be null; additional is untyped.
 */
data class SubscriptionItem(
    val id: String, // id элемента
    val title: String, // заголовок
    val description: String?, // описание
    val iconUrl: String?, // ссылка на иконку
    val url: String,
    val badge: SubscriptionBadge?, // значок
    val additional: List<*>,
    val action: String
)
