/*
 * Groups the widget session, user preferences and widget app settings behind one interface.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStore

interface UserDataSource {
    val session: WidgetIntentSource
    val profile: UserPreferences
    val settings: WidgetAppSettingDataStore
}
