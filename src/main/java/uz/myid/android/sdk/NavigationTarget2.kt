package uz.myid.android.sdk

/** Where an indoor payment returns to; written from its callers (only the values they name). */
enum class NavigationTarget2 { Indoor, BigCashback, BigCashbackIndoor }
