/*
 * Either the new state or a text tag; toString prints "New" or "Tag(text=...)".
 */
package uz.myid.android.sdk

sealed interface TagState {
    data object NewState : TagState {
        override fun toString(): String {
            return "New"
        }
    }

    data class TextTag(val text: String) : TagState {
        override fun toString(): String {
            return "Tag(text=$text)"
        }
    }
}
