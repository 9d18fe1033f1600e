/*
 * Lets a story post travel through an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in exactly that order, so any added, removed or reordered
 * field must be changed in both places. Booleans travel as ints, and each nullable enum travels as
 * a 0/1 presence flag followed by its constant name.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.news.StoryType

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
    var action: StoriesState? = StoriesState.INFO,
    var imageThumbnailUrl: String? = null,
    var promoImageUrl: String? = null,
    var type: StoryType? = StoryType.STORIES,
    var style: ImageKind? = ImageKind.DEFAULT,
    var isViewedPost: Boolean = false
) : Parcelable, EmptyMarker2 {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(imageUrl)
        parcel.writeLong(publishedTime)
        parcel.writeInt(likes)
        // This is written as 1 or 0 and read back with any non-zero value meaning true.
        parcel.writeInt(if (likeStatus) 1 else 0)
        parcel.writeInt(views)
        parcel.writeString(title)
        parcel.writeString(textContent)
        parcel.writeString(url)
        parcel.writeString(urlText)
        parcel.writeString(shortContent)
        // The flag tells the reader whether a name string follows, so a null action reads back as
        // null instead of shifting every later field.
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name, so reading calls valueOf, which throws if the reading
            // side's enum has no constant with that name.
            parcel.writeString(action!!.name)
        }
        parcel.writeString(imageThumbnailUrl)
        parcel.writeString(promoImageUrl)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type!!.name)
        }
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(style!!.name)
        }
        parcel.writeInt(if (isViewedPost) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostStories> = object : Parcelable.Creator<PostStories> {
            // title and textContent are read with !! because the writer always writes them from
            // non-null properties.
            override fun createFromParcel(parcel: Parcel): PostStories {
                return PostStories(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StoriesState.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StoryType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else ImageKind.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )
            }

            // This returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<PostStories?> {
                return arrayOfNulls(size)
            }
        }
    }
}
