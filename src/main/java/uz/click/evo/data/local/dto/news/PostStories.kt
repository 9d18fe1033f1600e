/*
 * Holds one story post's media links, counters, texts and enum settings, and flattens it into an
 * Android Parcel. writeToParcel writes each field in turn, and CREATOR.createFromParcel reads the
 * values back by position alone, so the two must keep the same order. Each nullable enum is stored
 * as a presence flag, followed by the constant's name when it is present.
 */
package uz.click.evo.data.local.dto.news

import android.os.Parcel
import android.os.Parcelable

data class PostStories(
    var id: Long = 0L,
    var imageUrl: String? = null,
    var publishedTime: Long = 0L,
    var likes: Int = 0,
    var likeStatus: Boolean = false,
    var views: Int = 0,
    var title: String = "",
    var textContent: String = "",
    var url: String? = "",
    var urlText: String? = "",
    var shortContent: String? = "",

    var action: StoryAction? = StoryAction.INFO,

    var imageThumbnailUrl: String? = null,
    var promoImageUrl: String? = null,
    var type: StoryType? = StoryType.STORIES,
    var style: StoriesStyle? = StoriesStyle.DEFAULT,
    var isViewedPost: Boolean = false,
) : Parcelable, PageableStory {

    override fun describeContents() = 0

    /**
     * Fields go out in constructor order because createFromParcel passes them to the constructor
     * positionally; adding, removing or moving a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(imageUrl)
        writeLong(publishedTime)
        writeInt(likes)
        // Booleans travel as 1 or 0, and the reader turns any nonzero int back into true.
        writeInt((if (likeStatus) 1 else 0))
        writeInt(views)
        writeString(title)
        writeString(textContent)
        writeString(url)
        writeString(urlText)
        writeString(shortContent)
        // A lone 0 marks null; otherwise 1 is followed by the name, for example INFO, which
        // valueOf maps back to StoryAction.INFO.
        if (action == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(action?.name)
        }
        writeString(imageThumbnailUrl)
        writeString(promoImageUrl)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type?.name)
        }
        if (style == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(style?.name)
        }
        writeInt((if (isViewedPost) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostStories> = object : Parcelable.Creator<PostStories> {
            // Reads must follow the written order exactly. title and textContent are asserted
            // non-null, and valueOf throws if a stored name matches no constant.
            override fun createFromParcel(source: Parcel): PostStories = PostStories(
                source.readLong(),
                source.readString(),
                source.readLong(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else StoryAction.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else StoryType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else StoriesStyle.valueOf(source.readString()!!),
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<PostStories?> = arrayOfNulls(size)
        }
    }
}
