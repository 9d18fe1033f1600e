/*
 * Room result pairing a Story with the ViewedStory that shares its storyId, or null when none
 * exists.
 */
package uz.click.evo.data.local.entity

import androidx.room.Embedded
import androidx.room.Relation

data class StoriesWithViewed(
    @Embedded val story: Story,
    @Relation(
        parentColumn = "storyId",
        entityColumn = "storyId"
    )
    val viewedStory: ViewedStory?
)
