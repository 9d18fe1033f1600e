package uz.myid.android.sdk

/** Маппинг строкового кода → [PushCategory]; неизвестный код даёт [PushCategory.PROMO_UNKNOWN]. */
class PromoTypeMapper {
    fun toCode(category: PushCategory): String = category.code

    /**
     * The first constant whose code matches wins. An empty or unmatched code falls back.
     */
    fun fromCode(code: String): PushCategory =
        PushCategory.values().firstOrNull { it.code == code }
            ?: PushCategory.PROMO_UNKNOWN
}
