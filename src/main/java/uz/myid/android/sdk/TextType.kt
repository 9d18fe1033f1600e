package uz.myid.android.sdk

/** The kind of a text in the assistant chat (ChatMessage.Text.type): a reply, or a server error or warning shown as one. */
enum class TextType {
    NORMAL,
    ERROR,
    WARNING,
}
