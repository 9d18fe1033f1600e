/*
 * Shows a horizontally scrolling, center-snapping list of news items taken from a NewsViewModel
 * shared with the host activity, and opens DetailedNewsFragment for a chosen item. There are two
 * ways in: a tap on an adapter item, which adds shared-element transitions, or an emission of
 * viewModel.openNewsDetails after a NEWS_ID argument has triggered getNewsById. Both paths store
 * the item in viewModel.selectedNews and pass it to the detail fragment as Gson JSON under
 * SELECTED_NEWS. Both then swap the fragment in flContainer inside a back-stacked transaction.
 */
package uz.click.evo.ui.news

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.ViewExt
import com.google.gson.Gson
import uz.click.evo.R
import uz.click.evo.ui.news.adapter.NewsAdapter
import uz.click.evo.utils.CenterLayoutManager
import uz.click.evo.utils.CenterLinearSnapHelper
import uz.click.evo.utils.LruScreensCacheManager
import uz.click.evo.utils.OffsetItemDecoration
import uz.click.evo.utils.transition.DetailsTransition

class ListNewsFragment: Fragment() {
    lateinit var viewModel: NewsViewModel
    lateinit var lruScreenCache: LruScreensCacheManager

    companion object {
        const val SELECTED_NEWS = "SELECTED_NEWS"
        const val FROM_NOTIFY = "FROM_NOTIFY"
        const val CACHE_KEY = "news_"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_list_news, null)
        lruScreenCache = LruScreensCacheManager.getInstance(inflater.context)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so its flags and selection survive this
        // fragment's view being destroyed and rebuilt while the activity lives.
        viewModel = ViewModelProvider(activity!!).get(NewsViewModel::class.java)

        arguments?.let { args ->
            if (args.containsKey("NEWS_ID")) {
                val newsId = args.getLong("NEWS_ID")
                // A value of -1 means no specific news item, so no fetch is made.
                if (newsId != -1L)
                    viewModel.getNewsById(newsId)
            }
        }


        viewModel.openNewsDetails.observe(this, Observer {
            viewModel.selectedNews = it
            activity!!.supportFragmentManager.beginTransaction().apply {
                val nextFragment = DetailedNewsFragment()
                val bundle = Bundle()
                // The item is serialized to JSON so the detail fragment can rebuild it from its
                // arguments. FROM_NOTIFY is set only on this by-id path and never on the tap path.
                val postNewsJson = Gson().toJson(it, PostNews::class.java)
                bundle.putString(SELECTED_NEWS, postNewsJson)
                bundle.putBoolean(FROM_NOTIFY, true)
                nextFragment.arguments = bundle
                // Throws if flContainer holds no fragment. Because the removal and the add are in
                // one back-stacked transaction, pressing back restores the list.
                remove(
                    activity!!.supportFragmentManager.findFragmentById(air.com.ssdsoftwaresolutions.clickuz.R.id.flContainer)
                        ?: throw IllegalStateException()
                ).addToBackStack(null)
                add(air.com.ssdsoftwaresolutions.clickuz.R.id.flContainer, nextFragment)
                addToBackStack(null)
                commit()
            }
        })

        val adapter = NewsAdapter(object : NewsAdapter.NewsAdapterListener {
            override fun onItemClick(item: PostNews, viewHolder: NewsAdapter.NewsAdapterViewHolder, position: Int) {
                viewModel.selectedNewsPosition = position

                val nextFrag = DetailedNewsFragment()

                activity!!.supportFragmentManager.beginTransaction().apply {

                    // Shared-element transitions need API 21 or higher, so older devices get a
                    // plain fragment swap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        nextFrag.sharedElementEnterTransition = DetailsTransition()
                        nextFrag.sharedElementReturnTransition = DetailsTransition()
                    }

                    viewModel.selectedNews = item
                    val bundle = Bundle()
                    val postNewsJson = Gson().toJson(item, PostNews::class.java)
                    bundle.putString(SELECTED_NEWS, postNewsJson)
                    nextFrag.arguments = bundle

                    // Each name passed to addSharedElement must match the transitionName of the
                    // matching view in the detail layout, or that view will not animate.
                    val sharedView = viewHolder.ivContent
                    addSharedElement(sharedView, "ivContent")
                    addSharedElement(viewHolder.tvDate, "tvDate")

                    addSharedElement(viewHolder.ivHeart, "ivHeart")
                    addSharedElement(viewHolder.tvHeartCount, "tvHeartCount")

                    addSharedElement(viewHolder.ivView, "ivView")
                    addSharedElement(viewHolder.tvViewCount, "tvViewCount")

                    addSharedElement(viewHolder.tvTitle, "tvTitle")

                    addSharedElement(viewHolder.card, "card")

                    addSharedElement(viewHolder.slMain, "slMain")

                    addSharedElement(viewHolder.tvTextContent, "tvTextContent")

                    activity!!.supportFragmentManager.let {
                        remove(
                            it.findFragmentById(air.com.ssdsoftwaresolutions.clickuz.R.id.flContainer)
                                ?: throw IllegalStateException()
                        ).addToBackStack(null)
                        add(air.com.ssdsoftwaresolutions.clickuz.R.id.flContainer, nextFrag)
                        addToBackStack(null)
                        commit()
                    }
                }

            }

            // postValue is used so the adapter may report cache updates from a background thread.
            override fun cacheUpdated(id: Long) {
                viewModel.cacheUpdated.postValue(id)
            }

            override fun loadMore() {
                viewModel.onLoadMore()
            }
        })

        // The slide-in layout animation is set up only once per view model, so returning to the
        // list does not replay it.
        if (!viewModel.animatedWhenOpen) {
            val controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide)
            requireView().findViewById<RecyclerView>(R.id.rvNewsContainer).layoutAnimation = controller
            viewModel.animatedWhenOpen = true
        }

        view.findViewById<RecyclerView>(R.id.rvNewsContainer).apply {
            layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setAdapter(adapter)
            addItemDecoration(OffsetItemDecoration(context))
        }

        viewModel.loading.observe(this, Observer {
            if (it) ViewExt.show(requireView().findViewById<ProgressBar>(R.id.progress)) else ViewExt.hide(requireView().findViewById<ProgressBar>(R.id.progress))
        })
        viewModel.newsList.observe(this, Observer {
            adapter.setItems(it)
            // When load-more appends a page, the layout animation is not rescheduled, so items
            // already on screen do not slide in again.
            if (!viewModel.isLoadMoreState)
                requireView().findViewById<RecyclerView>(R.id.rvNewsContainer).scheduleLayoutAnimation()
        })
        // The snap helper settles scrolling so an item stays centered, which works with
        // CenterLayoutManager.
        val snapHelper = CenterLinearSnapHelper()
        snapHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvNewsContainer))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the arguments stops NEWS_ID from triggering getNewsById again when the view is
        // recreated, for example after popping back from the detail screen.
        arguments?.clear()
    }
}
