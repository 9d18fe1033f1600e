package uz.myid.android.sdk

import android.content.Intent

/**
 * The intents the home-screen widgets open: the header and its icon, the four quick actions, and
 * a service slot (its saved item, or the slot picker when it is empty).
 */
interface WidgetIntentSource {
    fun headerIntent(): Intent
    fun headerIconIntent(): Intent
    fun transferIntent(): Intent
    fun historyIntent(): Intent
    fun topUpIntent(): Intent
    fun scanIntent(): Intent
    fun clickIntent(item: Any?, type: ItemCount): Intent
}
