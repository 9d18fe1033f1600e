package uz.myid.android.sdk

/** One cell of a subscription row's grid: its label and value ("Cashback", "up to 2%"). */
data class SubscriptionFeature(
    val label: String,
    val value: String,
)
