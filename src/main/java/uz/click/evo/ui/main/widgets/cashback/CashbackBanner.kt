package uz.click.evo.ui.main.widgets.cashback

/** The cashback widget's banner (CashbackWidgetFragment): its picture, the message and link a tap shows. */
data class CashbackBanner(
    val imageUrl: String,
    val message: String?,
    val link: String,
)
