/*
 * Shows the user's favourites in a paged list fed by FavouritesViewModel2, and reloads it from the
 * first page on every resume. The view model drives the screen through three values:
 * favouritesList fills the adapter, emptyState toggles the empty text, and removedPosition redraws
 * the list. The adapter's callbacks open PayActivity for taps and edits, ask the view model for
 * further pages, and route deletes through a confirmation dialog. init must have set viewModel
 * before onResume runs, or the lateinit read throws.
 */
package uz.click.evo.ui.favorites

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.google.android.material.floatingactionbutton.FloatingActionButton
import uz.click.evo.R
import uz.click.evo.core.base.BaseNavigationalFragment
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.favorites.adapter.FavoritesListAdapter
import uz.click.evo.ui.navigator.ScreenFragmentType
import uz.click.evo.ui.navigator.getCacheName
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.FeaturedRecyclerView
import uz.myid.android.sdk.FavouritesViewModel2
import uz.myid.android.sdk.ScreenUtils

class FavoritesListFragment : BaseNavigationalFragment() {

    /**
     * Built once in init and reused for every delete, with its listener replaced on each request.
     */
    private var deleteDialog: EvoAlertDialog? = null
    private lateinit var viewModel: FavouritesViewModel2
    private lateinit var favoritesAdapter: FavoritesListAdapter

    override fun getLayout() = R.layout.fragment_favorites_list

    // An unset theme (0) is resolved from the activity: 2 for night, 1 otherwise
    override fun getCacheName(): String =
        ScreenFragmentType.FAVORITES_FRAGMENT.getCacheName() +
                (Preferences.themeUI
                    .takeIf { it != 0 }
                    ?: activity?.let { if (ScreenUtils.isDarkTheme(it)) 2 else 1 }
                    ?: 0)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the list restarts from page one whenever
        // the user comes back from the activities started below.
        viewModel.loadFirstPage()
    }

    override fun init(savedInstanceState: Bundle?) {
        // Scoped to this fragment but created through the activity's default factory.
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory).get(FavouritesViewModel2::class.java)

        deleteDialog = EvoAlertDialog.newInstance(
            getString(R.string.delete_favourite), getString(R.string.want_to_delete_favourite),
            false,
            true
        )

        // A null error message falls back to the generic server error text.
        viewModel.errorOther.observe(this, Observer { error ->
            showErrorDialog(
                error ?: getString(R.string.default_server_error),
                getString(R.string.error)
            )
        })

        viewModel.removedPosition.observe(this, Observer {
            // Redraws the whole list; the emitted index itself is never read.
            favoritesAdapter.notifyDataSetChanged()
        })

        favoritesAdapter = FavoritesListAdapter(object : FavoritesListAdapter.OnFavoriteItemClickListener {
            override fun onItemClick(item: Favourites) {
                // Same intent as onEdit except that isAmount is false; activity!! throws if the
                // fragment is detached when tapped.
                startActivity(PayActivity.newFavoriteIntent(activity!!, id = item.id, isAmount = false, cardTypes = item.cardTypes, serviceId = item.serviceId, serviceImage = item.image))
            }

            override fun onEdit(item: Favourites) {
                startActivity(PayActivity.newFavoriteIntent(activity!!, id = item.id, isAmount = true, cardTypes = item.cardTypes, serviceId = item.serviceId, serviceImage = item.image))
            }

            override fun onDelete(item: Favourites, position: Int) {
                // Replaced on every delete so that onSuccess removes the position from this tap,
                // not from an earlier one.
                deleteDialog?.listener = object : OnDialogCallback {
                    override fun onSuccess() {
                        // Removal goes through the view model by adapter position, and the redraw
                        // then follows from removedPosition.
                        viewModel.removeFavourite(position)
                        deleteDialog?.dismiss()
                    }

                    override fun onCancel() {
                        deleteDialog?.dismiss()
                    }

                }
                deleteDialog?.show(childFragmentManager, "")
            }

            override fun loadMore() {
                // The adapter decides when more rows are needed and asks for the next page here.
                viewModel.loadNextPage()
            }
        })

        // Fills the list from the view model's current snapshot before any load finishes. The copy
        // keeps the adapter from sharing that list, and an empty snapshot posts true so the empty
        // text shows.
        viewModel.favouritesSnapshot.let {
            viewModel.emptyState.postValue(it.isEmpty())
            favoritesAdapter.items = ArrayList(it)
        }

        requireView().findViewById<FeaturedRecyclerView>(R.id.rvFavorites).apply {
            adapter = favoritesAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Each emitted list replaces the adapter's items outright, with no copy.
        viewModel.favouritesList.observe(this, Observer { favoritesList ->
            favoritesAdapter.items = favoritesList
        })

        viewModel.emptyState.observe(this, Observer { isEmpty ->
            if (isEmpty) requireView().findViewById<TextView>(R.id.tvEmptyText).show()
            else requireView().findViewById<TextView>(R.id.tvEmptyText).gone()
        })

        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // If the fragment has lost its activity, the click returns without starting anything.
            activity?.startActivity(ServiceActivity.createFavoriteIntent(activity ?: return@setOnClickListener))
        }
    }
}
