package uz.myid.android.sdk

/**
 * The notifications screen's page, as its analytics events name it: index 0 the news, 1 the bills
 * (the pager's order); any other index counts as the news page.
 */
enum class ScreenPage(val value: String) {
    NEWS("news"),
    BILLS("bills");

    companion object {
        fun fromIndex(index: Int): ScreenPage = entries.getOrElse(index) { NEWS }
    }
}
