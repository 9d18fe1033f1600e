package uz.myid.android.sdk

import android.os.Environment
import android.os.FileObserver
import java.io.File

/**
 * Watches the screenshots folder while started; each new file there is reported to the callback
 * with its path.
 */
class ScreenShareHelper(private val callback: Callback) {

    interface Callback {
        fun onShareResult(result: String)
    }

    private var observer: FileObserver? = null

    fun start() {
        if (observer != null) return
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            Environment.DIRECTORY_SCREENSHOTS
        )
        observer = object : FileObserver(folder, CREATE) {
            override fun onEvent(event: Int, path: String?) {
                if (path != null) callback.onShareResult(File(folder, path).path)
            }
        }.also { it.startWatching() }
    }

    fun stop() {
        observer?.stopWatching()
        observer = null
    }
}
