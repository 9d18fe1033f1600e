package uz.myid.android.sdk

import uz.click.evo.data.local.dto.news.PostStories

/**
 * A story page that shows a story's counters and like state; StoriesPagerAdapter hands it the
 * changed story instead of recreating the page.
 */
interface IDetailedStoryUi {
    fun onStoryUpdated(story: PostStories)
}
