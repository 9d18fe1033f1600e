/*
 * Passes the given file to the view model's transcribeAndSend and adds no logic of its own.
 */
package uz.myid.android.sdk

import java.io.File

internal class FileLoader(private val bv: ChatViewModel, private val file: File) {
    suspend operator fun invoke() {
        bv.transcribeAndSend(file)
    }
}
