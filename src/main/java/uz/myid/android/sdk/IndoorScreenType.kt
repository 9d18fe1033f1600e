package uz.myid.android.sdk

/** Which indoor screen openIndoorScreen brings to the top. */
enum class IndoorScreenType {
    BigCashback, BigcashbackIndoor, Indoor
}
