/*
 * A page that holds a position index and, when that index is not zero, asks the shared
 * activity-scoped DetailStoriesViewModel to refresh its stories.
 */
package uz.click.evo.ui.stories

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import uz.myid.android.sdk.StoriesLoadMoreBinding

class StoriesLoadMoreFragment : Hilt_StoriesLoadMoreFragment<StoriesLoadMoreBinding>(StoriesLoadMoreBinding::inflate) {

    override val viewModel: DetailStoriesViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to 0.
        val position = arguments?.getInt("key_position") ?: 0
        // newInstance(5) triggers refreshStories, while newInstance(0) does nothing.
        if (position.takeIf { it != 0 } != null) viewModel.refreshStories()
    }

    companion object {
        fun newInstance(i: Int): StoriesLoadMoreFragment {
            return StoriesLoadMoreFragment().apply {
                arguments = bundleOf("key_position" to i)
            }
        }
    }
}
