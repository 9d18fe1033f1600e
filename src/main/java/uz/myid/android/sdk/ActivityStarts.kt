package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent

/** Opens the screen over this one, which stays below it, so back returns here. */
fun Activity.startActivityWithBack(intent: Intent) {
    startActivity(intent)
}
