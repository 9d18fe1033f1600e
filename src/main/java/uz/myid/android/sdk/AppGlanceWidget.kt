/*
 * Renders a Glance home-screen widget: it pulls the profile, session and settings sources from a
 * Hilt entry point and passes them to the widget content inside the widget theme.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import dagger.hilt.EntryPoints

class AppGlanceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The entry point is looked up on the application context.
        val entryPoint = EntryPoints.get(
            checkNotNull(context.applicationContext),
            UserDataSource::class.java
        )
        val userPreferences = entryPoint.profile
        val intentSource = entryPoint.session
        val preferenceStore = entryPoint.settings
        provideContent {
            WidgetTheme {
                WidgetUi.widgetAppContent(
                    userPreferences,
                    intentSource,
                    preferenceStore
                )
            }
        }
    }
}
