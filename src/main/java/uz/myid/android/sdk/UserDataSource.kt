package uz.myid.android.sdk

/**
 * Groups session, profile and settings sources behind one interface.
 */
interface UserDataSource {
    val session: WidgetIntentSource
    val profile: UserPreferences
    val settings: PreferenceStore2
}
