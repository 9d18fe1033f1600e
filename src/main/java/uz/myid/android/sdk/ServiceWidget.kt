/*
 * Glance app widget that reads profile, session and settings through the UserDataSource Hilt entry
 * point on the application context. It then renders ServiceWidgetAppContent inside WidgetTheme.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import dagger.hilt.EntryPoints

class ServiceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val application = context.applicationContext

        val dataSource = EntryPoints.get(application, UserDataSource::class.java)
        // These values are read once per provideGlance call, before provideContent, and the
        // content keeps the objects captured here.
        val profile = dataSource.profile
        val session = dataSource.session
        val settings = dataSource.settings

        provideContent {
            WidgetTheme {
                ServiceWidgetAppContent(profile, session, settings)
            }
        }
    }
}
