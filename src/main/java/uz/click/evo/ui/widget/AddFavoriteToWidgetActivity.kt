/*
 * Lets the user pick a saved favourite to put into a widget slot. The slot key arrives as the
 * WIDGET_POSITION extra set by getWidgetInstance. The adapter's click listener captures that key,
 * so a tapped item and the key both go to FavoritesViewModel.saveFavoriteToWidget. The screen
 * observes the view model's list, loading flag and closeApplication event. When that event fires,
 * it sends the widget update broadcast, returns a finish marker to AddWidgetItemActivity and
 * closes.
 */
package uz.click.evo.ui.widget

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import kotlinx.android.synthetic.main.activity_add_favorite_widget.*
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.ui.favorites.FavoritesViewModel
import uz.click.evo.ui.favorites.adapter.FavoritesListAdapter
import uz.click.evo.utils.widget.ServiceWidgetApp

class AddFavoriteToWidgetActivity : BaseActivity() {

    private lateinit var viewModel: FavoritesViewModel

    private lateinit var favoritesAdapter: FavoritesListAdapter


    /**
     * Forwards every resume to the view model, and relies on init having already assigned the
     * lateinit viewModel.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorPrimary)
        viewModel = ViewModelProvider(this).get(FavoritesViewModel::class.java)


        // A missing extra becomes an empty key, which is still passed on to saveFavoriteToWidget.
        val actionKey = intent.getStringExtra(WIDGET_POSITION) ?: ""
        initFavoriteAdapter(actionKey)

        // The list starts shrunk and transparent and fades in; with the fixed 200 ms start delay
        // plus this 200 ms duration, it is fully shown about 400 ms later.
        animateOpenTransfers(200L)

        observeViewModel()


        ivBack.setOnClickListener {
            finish()
        }

    }

    private fun initFavoriteAdapter(actionKey: String) {
        favoritesAdapter =
            FavoritesListAdapter(object : FavoritesListAdapter.OnFavoriteItemClickListener {
                override fun onItemClick(item: Favourites) {
                    viewModel.saveFavoriteToWidget(item, actionKey)
                }

                // Edit and delete do nothing on this screen; only selection and paging reach the
                // view model.
                override fun onEdit(item: Favourites) {

                }

                override fun onDelete(item: Favourites, position: Int) {

                }

                override fun loadMore() {
                    viewModel.loadMore()
                }
            })

        rvFavorites.adapter = favoritesAdapter
        rvFavorites.layoutManager =
            LinearLayoutManager(rvFavorites.context, RecyclerView.VERTICAL, false)

    }
    private fun observeViewModel() {
        viewModel.favoritesList.observe(this, Observer {
            favoritesAdapter.setItems(it)
        })

        // The result code RESULT_CANCELED is 0, the same value as AddWidgetItemActivity's
        // REQUEST_CODE_FINISH, so its onActivityResult check passes and the IS_FINISH extra makes
        // the caller close too.
        viewModel.closeApplication.observe(this, Observer {
            // Sends the intent built by ServiceWidgetApp.getInstanceUpdate before leaving, so it
            // goes out after the view model has signalled completion.
            sendBroadcast(ServiceWidgetApp.getInstanceUpdate(this))
            setResult(RESULT_CANCELED, AddWidgetItemActivity.getFinishInstance())
            finish()
        })

        viewModel.loading.observe(this, Observer {
            if (it) {
                progress.show()
            } else {
                progress.gone()
            }
        })
    }

    /**
     * Animates scale from 0.95 to 1 and alpha from 0 to 1. The start delay stays at 200 ms
     * whatever duration is passed.
     */
    private fun animateOpenTransfers(duration: Long = 150L) {
        rvFavorites.apply{
            scaleX = 0.95f
            scaleY = 0.95f
            alpha = 0f
        }

        rvFavorites.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(200L)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {
                }

                override fun onAnimationEnd(p0: Animator?) {
                    rvFavorites.show()
                }

                override fun onAnimationCancel(p0: Animator?) {
                }

                // Shown at start so the fade-in is visible; onAnimationEnd repeats the call.
                override fun onAnimationStart(p0: Animator?) {
                    rvFavorites.show()
                }

            })
            .start()
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_favorite_widget
    }

    companion object {

        /**
         * Intent extra key for the widget slot key; getWidgetInstance writes it and init reads it.
         */
        const val WIDGET_POSITION = "WIDGET_POSITION"
        fun getWidgetInstance(
            context: Context,
            widgetActionKey: String
            ): Intent {

            val intent = Intent(context, AddFavoriteToWidgetActivity::class.java)
            intent.putExtra(WIDGET_POSITION, widgetActionKey)
            return intent

        }

    }

}
