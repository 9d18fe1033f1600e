/*
 * Declares a callback that hands its implementer an Intent to start.
 */
package uz.click.evo.ui.auth

import android.content.Intent

interface ReciveListener {
    fun startActivityForRusult(intent: Intent)
}
