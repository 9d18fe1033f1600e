/*
 * Pairs a story with its viewed record, null when none exists.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Story
import uz.click.evo.data.local.entity.ViewedStory

data class StoriesWithViewed(
    val story: Story,
    val viewedStory: ViewedStory?
)
