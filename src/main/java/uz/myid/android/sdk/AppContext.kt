package uz.myid.android.sdk

import android.app.Application
import android.content.Context

/** The application context, for code that has no other way to reach it; set first thing in onCreate. */
object AppContext {
    lateinit var context: Context
        private set

    fun init(application: Application) {
        context = application.applicationContext
    }
}
