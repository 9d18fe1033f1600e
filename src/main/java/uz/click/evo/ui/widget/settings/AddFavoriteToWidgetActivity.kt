/*
 * Shows a paged list of favourites and passes the one the user taps to the view model, together
 * with the widget position received from the caller. initContent builds the adapter and wires its
 * open and load-more callbacks to the view model. It then subscribes to four view model streams
 * that drive the list, the progress bar, the content block and finishing, and onResume asks for
 * the first page. When successState emits, the screen queues widget updates and returns an intent
 * flagged IS_FINISH, so the calling AddWidgetItemActivity closes as well.
 */
package uz.click.evo.ui.widget.settings

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.databinding.ActivityAddFavoriteWidgetBinding
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.myid.android.sdk.FavouritesAdapter
import uz.myid.android.sdk.FavouritesViewModel2
import uz.myid.android.sdk.InjectableAddFavoriteActivity
import uz.myid.android.sdk.ResourceIds18
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class AddFavoriteToWidgetActivity: InjectableAddFavoriteActivity<ActivityAddFavoriteWidgetBinding>(ActivityAddFavoriteWidgetBinding::inflate) {
    companion object FavoriteIntentFactory {
        /**
         * The extra key WIDGET_POSITION must match the key read in initContent;
         * AddWidgetItemActivity uses a different key for its own screen.
         */
        fun createIntent(context: Context, widgetPosition: String): Intent {
            val intent = Intent(context, AddFavoriteToWidgetActivity::class.java)
            intent.putExtra("WIDGET_POSITION", widgetPosition)
            return intent
        }
    }

    override val viewModel: FavouritesViewModel2 by viewModels()

    private lateinit var favoritesAdapter: FavouritesAdapter

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun updateProgressVisibility(isVisible: Boolean): Unit = when (isVisible) {
        true -> binding.progress.show()
        else -> binding.progress.hide()
    }.run { }

    /**
     * Runs on every successState emission. The result intent carries IS_FINISH=true, and the
     * caller's onPickResult checks only that extra, not the result code, so the caller closes too.
     */
    private fun finishWithResult(isSuccess: Boolean) {
        WidgetUpdateWorker.enqueueAll(this)
        setResult(Activity.RESULT_CANCELED, AddWidgetItemActivity.newResultIntent())
        this.finish()
    }

    private fun updateContentVisibility(visible: Boolean) {
        // Driven by emptyState: a true value shows binding.f and false hides it.
        if (visible) binding.f.show() else binding.f.hide()
    }

    private fun submitFavorites(state: ArrayList<Favourites?>) {
        favoritesAdapter.setItems(state)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ResourceIds18.statusBarBackground)

        // The lazy value is read at once, so this is a plain eager read; a missing or non-String
        // extra becomes an empty string.
        val widgetPosition = lazy { intent?.extras?.get("WIDGET_POSITION") as? String }.value ?: ""

        favoritesAdapter = FavouritesAdapter(
            listener = object : FavouritesAdapter.ActionListener {
                override fun onItemOpen(favourites: Favourites) {
                    viewModel.handleAction(favourites, widgetPosition)
                }

                // Amount, hide and delete actions do nothing in this picker; only opening an item
                // and paging react.
                override fun onItemAmountClick(favourites: Favourites, position: Int) = Unit
                override fun onItemHide(favourites: Favourites) = Unit
                override fun onItemDelete(favourites: Favourites) = Unit
                override fun onLoadMore() {
                    viewModel.loadNextPage()
                }
            }
        )
        binding.rvFavorites.apply {
            adapter = favoritesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        animateContentIn(duration = 200)

        with(viewModel) {
            favouritesList.observe(this@AddFavoriteToWidgetActivity) { favouritesStateList ->
                submitFavorites(favouritesStateList)
            }
            successState.observe(this@AddFavoriteToWidgetActivity) { success ->
                finishWithResult(success)
            }
            loadingState.observe(this@AddFavoriteToWidgetActivity) { isLoading ->
                updateProgressVisibility(isLoading)
            }
            emptyState.observe(this@AddFavoriteToWidgetActivity) { show ->
                updateContentVisibility(show)
            }
        }

        binding.ivBack.setOnClickListener { onCloseClick(it) }
    }

    private fun animateContentIn(duration: Long) {
        val animationDuration = duration
        // The list starts shrunk to 95% and fully transparent, then after a fixed 200 ms delay
        // grows and fades in over the given duration; show() on start and end keeps it visible
        // while it animates.
        binding.rvFavorites.scaleX = 0.95f
        binding.rvFavorites.scaleY = 0.95f
        binding.rvFavorites.alpha = 0.0f
        binding.rvFavorites.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(200)
            .setDuration(animationDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.rvFavorites.show()
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.rvFavorites.show()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // No-op
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // No-op
                }
            })
            .start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the list from the first page.
        viewModel.loadFirstPage()
    }
}
