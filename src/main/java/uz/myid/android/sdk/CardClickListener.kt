package uz.myid.android.sdk

/**
 * Clicks on a card list's rows: a card row hands over its card, the add-card row only reports the click.
 */
interface CardClickListener {
    fun onCardClick(dto: CardDto)
    fun onAddCardClick()
}
