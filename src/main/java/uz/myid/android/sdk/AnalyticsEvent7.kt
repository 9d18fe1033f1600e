/*
 * Models analytics events as one type per event, each returning a fixed event name from getName
 * and, by default, no parameters. LanguagePicked is the only event that carries data, which it
 * sends as a single lang parameter. The rest are data objects with no fields.
 */
package uz.myid.android.sdk

interface AnalyticsEvent7 : ParamsProvider2 {
    /**
     * Events that do not override this report null, meaning they send no parameters.
     */
    override fun getParams(): Map<String, Any>? = null

    data class LanguagePicked(val lang: String) : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_click_lang"
        /**
         * Narrows the return type to non-null, and the map always holds exactly one entry, keyed
         * lang.
         */
        override fun getParams(): Map<String, Any> = mapOf("lang" to lang)
    }

    /**
     * A data object is a single instance with a generated toString, so these events need no state
     * to compare equal.
     */
    data object CreateWalletNextClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_createwallet_click_dateofbirth_next"
    }

    data object ChooseDateWhileCreatingWallet : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_clickwallet_select_dateofborth_next"
    }

    data object UserInfoNextClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_userinfo_click_name_next"
    }

    data object UserInfoSkipClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_userinfo_click_name_skip"
    }

    data object ChooseGenderClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_userinfo_click_gender"
    }

    data object ChooseCitySkipClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_userinfo_click_city_skip"
    }

    data object WalletOnboardingNextClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_clickwalletonboarding_click_next"
    }

    data object AddCardSkipClicked : AnalyticsEvent7 {
        override fun getName(): String = "af_auth_walletsuccess_click_skip"
    }
}
