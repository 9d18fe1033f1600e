package uz.myid.android.sdk

/**
 * Written from MainViewModel.userAddress, its only built caller: the value taken from the stored
 * phone number. Nothing reads a member of it yet, so it keeps just that number.
 */
data class LanguageInfo(val phoneNumber: String) {
    companion object {
        fun of(phoneNumber: String): LanguageInfo = LanguageInfo(phoneNumber)
    }
}
