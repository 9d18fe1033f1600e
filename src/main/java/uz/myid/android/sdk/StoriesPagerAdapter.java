/*
 * ViewPager2 adapter that shows a list of PageableStory items as fragments. PostStories become
 * promo or detailed story pages keyed by their id, and StoryLoadMore becomes a load-more page.
 * Anything else calls onEmpty and gets a blank fragment. The list lives in an AsyncListDiffer, so
 * setItems diffs off the main thread and the adapter sees the new list only once the result is
 * dispatched. Binds that carry payloads try to update an existing story fragment in place rather
 * than rebinding it.
 */
package uz.myid.android.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.click.evo.data.local.dto.news.PageableStory;
import uz.click.evo.data.local.dto.news.PostStories;
import uz.click.evo.data.local.dto.news.StoriesStyle;
import uz.click.evo.data.local.dto.news.StoryLoadMore;
import uz.click.evo.ui.stories.DetailedPromoStoriesFragment;
import uz.click.evo.ui.stories.DetailedStoriesFragment;
import uz.click.evo.ui.stories.StoriesLoadMoreFragment;

public final class StoriesPagerAdapter extends FragmentStateAdapter {
    /**
     * getItemCount, getItemId, containsItem and createFragment all read the differ's current list,
     * so they agree with each other between updates.
     */
    public final AsyncListDiffer<PageableStory> asyncListDiffer;
    /**
     * Kept to look fragments up by tag during partial binds.
     */
    public final FragmentManager fragmentManager;
    public final Function0<Unit> onEmpty;

    public StoriesPagerAdapter(FragmentManager fragmentManager, Function0<Unit> onEmpty, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
        this.onEmpty = onEmpty;
        this.asyncListDiffer = new AsyncListDiffer<>(this, new ItemDiffCallback());
    }

    public final List<PageableStory> getItems() {
        return this.asyncListDiffer.getCurrentList();
    }

    public final void setItems(List<PageableStory> items) {
        this.asyncListDiffer.submitList(items);
    }

    public void bindItem(FragmentViewHolder holder, int position, List<Object> payloads) {
        IDetailedStoryUi updatable;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // FragmentStateAdapter tags its fragments as "f" + item id
        String tag = "f" + holder.getItemId();
        PostStories postStories = null;
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        PageableStory item = getItems().get(position);
        // A null entry leaves the holder without any bind.
        if (item == null) {
            return;
        }
        // When no fragment is found, or the item is a StoryLoadMore, the full bind runs. Otherwise only
        // a IDetailedStoryUi fragment paired with a PostStories item gets updated.
        if (fragment != null && !(item instanceof StoryLoadMore)) {
            if (fragment instanceof IDetailedStoryUi) {
                updatable = (IDetailedStoryUi) fragment;
            } else {
                updatable = null;
            }
            if (updatable != null) {
                if (item instanceof PostStories) {
                    postStories = (PostStories) item;
                }
                if (postStories != null) {
                    updatable.onStoryUpdated(postStories);
                    return;
                }
                return;
            }
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // Every item that is not PostStories, null entries included, gets the shared id
        // Long.MIN_VALUE.
        PageableStory item = getItems().get(position);
        if (item instanceof PostStories) {
            return ((PostStories) item).getId();
        }
        return Long.MIN_VALUE;
    }

    @Override
    public boolean containsItem(long itemId) {
        Iterable<PageableStory> items = getItems();
        // Mirrors getItemId: the list [story 7, load-more] contains 7 and Long.MIN_VALUE but not
        // 3. An empty list returns false at once.
        if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
            for (PageableStory item : items) {
                if (item instanceof PostStories) {
                    if (((PostStories) item).getId() == itemId) {
                        return true;
                    }
                } else if (itemId == Long.MIN_VALUE) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        PageableStory item = getItems().get(position);
        if (item instanceof PostStories) {
            PostStories postStories = (PostStories) item;
            // PROMO_IMAGE stories get the promo fragment; every other style falls through to the
            // detailed one.
            if (postStories.getStyle() == StoriesStyle.PROMO_IMAGE) {
                return DetailedPromoStoriesFragment.Companion.newInstance(postStories.getId());
            }
        }
        if (item instanceof PostStories) {
            return DetailedStoriesFragment.Companion.newInstance(((PostStories) item).getId());
        }
        if (item instanceof StoryLoadMore) {
            // The load-more page receives its position rather than an id.
            return StoriesLoadMoreFragment.Companion.newInstance(position);
        }
        // Any other item type, or a null entry, invokes onEmpty before a blank Fragment is
        // returned.
        this.onEmpty.invoke();
        return new Fragment();
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
        // Routes through bindItem, which calls the superclass bind only for empty payloads, a
        // missing fragment or a load-more item.
        bindItem(holder, position, payloads);
    }
}
