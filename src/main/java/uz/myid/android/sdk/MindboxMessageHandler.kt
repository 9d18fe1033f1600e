/*
 * Bundles an image failure handler and an image loader, each defaulting to its companion factory,
 * with value-style equality, hashing and toString over both fields.
 */
package uz.myid.android.sdk

public class MindboxMessageHandler(
    public val imageFailureHandler: ErrorHandler = ErrorHandler.createDefaultHandler(),
    public val imageLoader: MessageImageLoader = MessageImageLoader.createDefaultLoader(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MindboxMessageHandler) return false

        if (imageFailureHandler != other.imageFailureHandler) return false
        if (imageLoader != other.imageLoader) return false

        return true
    }
    override fun hashCode(): Int {
        var result = imageFailureHandler.hashCode()
        // The multiplier 31 makes the result depend on field order, consistent with equals
        // comparing the same two fields.
        result = 31 * result + imageLoader.hashCode()
        return result
    }
    override fun toString(): String {
        return "MindboxMessageHandler(imageFailureHandler=$imageFailureHandler, imageLoader=$imageLoader)"
    }
}
