package uz.myid.android.sdk

import android.content.Context

class ServiceWidget : b7b() {

    override suspend fun i(context: Context, id: g7b) {
        val application = context.applicationContext

        // The data source is looked up with the application context, not the one passed in.
        val dataSource = dd9.a(application, UserDataSource::class.java) as UserDataSource
        // Read once here, so the content shows the values current at this call.
        val profile = dataSource.profile
        val session = dataSource.session
        val settings = dataSource.settings

        c7b.a(this) {
            hdr.c {
                ServiceWidgetAppContent(profile, session, settings)
            }
        }
    }
}
