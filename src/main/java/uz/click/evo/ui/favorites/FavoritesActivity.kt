/*
 * Shows the user's favourites as a paged vertical list and routes each row action to a
 * confirmation dialog, the payment screen or the view model. The view model owns the data: its
 * LiveData streams for the list, the empty flag, removals and messages drive the adapter and the
 * empty layout. The adapter is filled from a snapshot before the observers are attached. The My
 * Home flow stores the row id in pendingFavouriteId, then launches a contract whose result is
 * passed with that id to markFavourite.
 */
package uz.click.evo.ui.favorites

import dagger.hilt.android.AndroidEntryPoint

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.services.ServiceActivity
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.myid.android.sdk.ActivityFavoritesListBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.FavoriteAction
import uz.myid.android.sdk.FavoriteType
import uz.myid.android.sdk.FavouritesAdapter
import uz.myid.android.sdk.FavouritesViewModel2
import uz.myid.android.sdk.MyHomeContract
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class FavoritesActivity:
    Hilt_FavoritesActivity<ActivityFavoritesListBinding>(ActivityFavoritesListBinding::inflate) {

    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes and
     * every observer below reads from it.
     */
    override val viewModel: FavouritesViewModel2 by viewModels()

    lateinit var favoritesAdapter: FavouritesAdapter

    /**
     * Created once in initContent and reused for every row. Each use swaps in a new listener
     * before showing.
     */
    private var deleteDialog:EvoAlertDialog? = null
    private var myHomeDialog:EvoAlertDialog? = null

    // Favourite waiting for the My Home result
    private var pendingFavouriteId: String? = null

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. A null result, or no stored row id, is ignored.
     */
    private val resultLauncher = registerForActivityResult(MyHomeContract()) { result ->
        if (result != null && pendingFavouriteId != null) {
            viewModel.markFavourite(
                pendingFavouriteId!!, result.id, result.name
            )
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.favorites_status_bar)

        deleteDialog = EvoAlertDialog.newInstance(getString(R.string.delete_favourite), getString(R.string.cls_no), false, true)

        myHomeDialog = EvoAlertDialog.newInstance(getString(R.string.add_to_my_home), inform = false, isRequest = true)

        // The removed index is not used; the whole adapter is redrawn.
        viewModel.removedPosition.observe(this) { removedIndex ->
            onRemovedPos(removedIndex)
        }

        favoritesAdapter =
            FavouritesAdapter(object : FavouritesAdapter.ActionListener {
                override fun onLoadMore() {
                    viewModel.loadNextPage()
                }

                // This callback opens the delete confirmation. The position captured at tap time
                // is what removeFavourite receives if the user confirms.
                override fun onItemAmountClick(favourites: Favourites, position: Int) {
                    // The listener is replaced on each tap so the callbacks close over this row.
                    // Both branches log the choice with serviceId before acting.
                    deleteDialog?.listener = object : DialogCallback2 {
                        override fun onSuccess() {
                            viewModel.trackAction(FavoriteType.DELETE, FavoriteAction.OK, favourites.serviceId)
                            viewModel.removeFavourite(position)
                            deleteDialog?.dismiss()
                        }

                        override fun onCancel() {
                            viewModel.trackAction(FavoriteType.DELETE, FavoriteAction.CANCEL, favourites.serviceId)
                            deleteDialog?.dismiss()
                        }
                    }
                    // Shown with an empty fragment tag.
                    deleteDialog?.show(supportFragmentManager, "")
                }

                override fun onItemOpen(favourites: Favourites) {
                    // Rows under maintenance stop here with an error dialog and never reach the
                    // payment screen.
                    if (favourites.maintenance) {
                        showErrorDialog(getString(R.string.maintenance_desc))
                        return
                    }

                    // Opens the payment screen with isAmount false and the feature flag on. A null
                    // myHomePermission is passed as false.
                    startActivity(
                        PayActivity.newFavoriteIntent(
                            this@FavoritesActivity,
                            id = favourites.id,
                            isAmount = false,
                            cardTypes = favourites.cardTypes,
                            serviceId = favourites.serviceId,
                            serviceImage = favourites.image,
                            myHomePermission = favourites.myHomePermission ?: false,
                            isFeatureEnabled = true
                        )
                    )
                }

                override fun onItemHide(favourites: Favourites) {
                    myHomeDialog?.listener = object : DialogCallback2 {
                        override fun onSuccess() {
                            viewModel.trackAction(FavoriteType.MY_HOME, FavoriteAction.OK, favourites.serviceId)
                            // The id must be stored before launchResult, because the result
                            // callback reads it to know which favourite to mark.
                            pendingFavouriteId = favourites.id
                            launchResult()
                            myHomeDialog?.dismiss()
                        }

                        override fun onCancel() {
                            viewModel.trackAction(FavoriteType.MY_HOME, FavoriteAction.CANCEL, favourites.serviceId)
                            myHomeDialog?.dismiss()
                        }
                    }
                    myHomeDialog?.show(supportFragmentManager, "")
                }

                // Opens the same payment screen as onItemOpen, but with isAmount true.
                // isFeatureEnabled keeps its default, and the maintenance check is skipped.
                override fun onItemDelete(favourites: Favourites) {
                    startActivity(
                        PayActivity.newFavoriteIntent(
                            this@FavoritesActivity,
                            id = favourites.id,
                            isAmount = true,
                            cardTypes = favourites.cardTypes,
                            serviceId = favourites.serviceId,
                            serviceImage = favourites.image,
                            myHomePermission = favourites.myHomePermission ?: false
                        )
                    )
                }
            })

        binding.rvFavorites.apply {
            adapter = favoritesAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Seeding from the snapshot before observing shows cached rows and the empty state at
        // once. The adapter gets its own ArrayList copy.
        viewModel.favouritesSnapshot.let { snapshot ->
            viewModel.emptyState.value = snapshot.isEmpty()
            favoritesAdapter.setItems(ArrayList(snapshot))
        }

        // Each later emission replaces the adapter's items wholesale.
        viewModel.favouritesList.observe(this) { list ->
            onFavouritesCallback(list)
        }

        // Observed after emptyState was set just above, so this first delivery applies the
        // snapshot's empty flag.
        viewModel.emptyState.observe(this) { isEmpty ->
            onStateUpdate(isEmpty)
        }

        binding.btnAdd.setOnClickListener {
            openServices(it)
        }

        // Delegates to btnAdd's click, so both buttons run openServices.
        binding.btnAddEmpty.setOnClickListener {
            clickAddButton(it)
        }

        binding.btnBack.setOnClickListener {
            onBackClicked(it)
        }

        viewModel.messageEvent.observe(this) { msg ->
            showError(msg)
        }
    }

    /**
     * The message is wrapped in quotes and inserted into a formatted string resource before it is
     * shown.
     */
    private fun showError(msg: String) {
        ContextColors.showMessage(
            this, getString(R.string.group_by_pm, "\"$msg\"")
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the payment or services screens. The list is
        // reloaded and analytics are sent each time.
        viewModel.loadFirstPage(sendAnalytics = true)
    }

    private fun onBackClicked(it: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun clickAddButton(it: View) {
        binding.btnAdd.callOnClick()
    }

    private fun openServices(it: View) {
        // The screen view is reported before the services screen is opened.
        viewModel.reportScreenView()
        startActivity(ServiceActivity.createFavoriteIntent(this))
    }

    private fun onRemovedPos(position: Int) {
        favoritesAdapter.notifyDataSetChanged()
    }

    private fun onFavouritesCallback(list: ArrayList<Favourites?>) {
        favoritesAdapter.setItems(list)
    }

    /**
     * The empty layout and the add button are never visible together.
     */
    private fun onStateUpdate(isEmpty: Boolean) {
        if (isEmpty) {
            binding.layoutEmpty.show()
            binding.btnAdd.hide()
        } else {
            binding.layoutEmpty.hide()
            binding.btnAdd.show()
        }
    }

    private fun launchResult() {
        // The contract takes no input, so Unit is passed.
        resultLauncher.launch(Unit)
    }
}
