package uz.myid.android.sdk

import java.io.File

/** One-off effects of CardsViewModel: the saved report file, a text to copy. */
sealed interface CardsEffect {
    data class SaveFileEffect(val file: File) : CardsEffect

    data class CopyTextEffect(val text: String) : CardsEffect
}
