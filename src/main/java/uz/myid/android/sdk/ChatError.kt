package uz.myid.android.sdk

/** The assistant chat's failures that ChatViewModel tells apart (AssistantBaseViewModel.errorFlow). */
enum class ChatError {
    DELETE_ERROR,
    SERVICE_UNAVAILABLE,
}
