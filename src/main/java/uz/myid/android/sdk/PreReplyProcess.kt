package uz.myid.android.sdk

/**
 * What the assistant chat shows before a reply streams in (ChatUiState.streamingPart), written
 * from its callers: a tool's status text, the voice clip being transcribed, or voice input
 * being unavailable.
 */
sealed interface PreReplyProcess {
    data class Text(val text: String) : PreReplyProcess

    data object Transcribing : PreReplyProcess

    data object Unavailable : PreReplyProcess
}
