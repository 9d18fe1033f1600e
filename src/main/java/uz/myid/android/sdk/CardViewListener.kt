package uz.myid.android.sdk

/** Told when the balance of a CardView is shown or hidden by its toggle (CardListAdapter). */
interface CardViewListener {
    fun onBalanceToggled()
}
