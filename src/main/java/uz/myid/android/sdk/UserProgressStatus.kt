package uz.myid.android.sdk

/**
 * level and topLevel both start at 1, and title starts empty.
 */
data class UserProgressStatus(
    @JsonField(name = "level")
    var level: Int = 1,
    @JsonField(name = "topLevel")
    var topLevel: Int = 1,
    @JsonField(name = "title")
    var title: String = ""
)
