/*
 * Lets the user browse service categories, open a grid of services, search them and start payment
 * or QR-scanning screens. The CategoryViewModel is scoped to the host activity, so its mode flags,
 * selected category and search state are shared with that activity. Clicks and typed text go into
 * the view model. The fragment reacts to its LiveData by swapping the two lists, showing dialogs,
 * or starting PayActivity and QRReaderActivity. onViewCreated must run before backPressed or
 * viewModelObserves, because both read the lateinit viewModel, and several observers cast the host
 * activity to CategoryActivity.
 */
package uz.click.evo.ui.services

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.hideKeyBord
import com.app.basemodule.extensions.show

import kotlinx.android.synthetic.main.fragment_services.*

import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.ui.pay.PayActivity
import uz.click.evo.ui.qrcodereader.QRReaderActivity
import uz.click.evo.ui.services.adapter.CategoryAdapter
import uz.click.evo.ui.services.adapter.ServiceAdapter
import uz.click.evo.utils.AfterTextChangedListener
import uz.click.evo.utils.dialogs.EvoAlertDialog
import uz.click.evo.utils.dialogs.OnDialogCallback
import uz.click.evo.utils.views.StartSnapHelper

class CategoryFragment : Fragment() {

    /**
     * Both adapters are built in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryAdapter: CategoryAdapter
    lateinit var serviceAdapter: ServiceAdapter

    /**
     * Taken from the activity's ViewModelProvider, so the same instance outlives this fragment's
     * view and is shared with the activity.
     */
    private lateinit var viewModel: CategoryViewModel

    /**
     * Passed to startActivityForResult for the forms QR scanner and matched again in
     * onActivityResult.
     */
    val SCAN_REQUEST_CODE = 1010
    val QR_RESULT = "QR_RESULT"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(CategoryViewModel::class.java)
        // The QR button is hidden in any of the three add modes and shown otherwise;
        // viewModelObserves can still hide it afterwards in widget mode.
        if (viewModel.isAutoPayScheduleAdd) {
            btnQr.gone()
        } else if (viewModel.isFavouriteAddMode) {
            btnQr.gone()
        } else if (viewModel.isMyHomePaymentAddMode) {
            btnQr.gone()
        } else {
            btnQr.show()
        }

        // A category tap only tells the view model which category was chosen; the switch to the
        // service grid arrives later through showServiceList.
        categoryAdapter = CategoryAdapter(object : CategoryAdapter.CategoryAdapterListener {
            override fun onItemClick(item: Category) {
                viewModel.openServiceListForCategory(item)
            }
        }, isOnline = viewModel.isOnline)

        serviceAdapter = ServiceAdapter(object : ServiceAdapter.ServiceAdapterListener {
            override fun onItemClick(item: ServiceMerchant) {
                viewModel.serviceItemClicked(item)
            }

            override fun loadMore() {
                viewModel.onLoadMore()
            }

            // A long press overlays a preview fragment in flMainContainer, tagged with its class
            // name so onItemTouchActionUp can find it; if newInstance returns null, the elvis
            // return leaves the transaction uncommitted and nothing is shown.
            override fun onItemLongClick(item: ServiceMerchant) {
                requireActivity().supportFragmentManager
                        .beginTransaction()
                        .add(air.com.ssdsoftwaresolutions.clickuz.R.id.flMainContainer,
                                ServiceItemFragment.newInstance(item.image, item.name)?: return,
                                ServiceItemFragment::class.java.name)
                        .addToBackStack(null)
                        .commit()
            }

            // Releasing the touch pops the back stack only when the tagged preview is found and
            // visible, so the preview stays up only while the finger is down.
            override fun onItemTouchActionUp() {
                val fm = requireActivity().supportFragmentManager
                val serviceItemFragment = fm.findFragmentByTag(
                    ServiceItemFragment::class.java.name
                )
                if (serviceItemFragment != null && serviceItemFragment.isVisible) {
                    fm.popBackStackImmediate()
                }
            }
        }, isOnline = viewModel.isOnline, isAutoPay = viewModel.isAutoPayScheduleAdd)

        viewModel.showUserNotRegistered.observe(this, Observer {
            (activity as CategoryActivity).showNotAllowedDialog()
        })

        // Auto-pay setup always opens PayActivity with the BY_SCHEDULE type and the merchant's
        // card types and versions.
        viewModel.openServiceForAutoPay.observe(this, Observer { merchant ->
            activity?.let {
                it.startActivity(
                    PayActivity.instanceAutoPayScheduledAdd(
                        requireActivity(),
                        AutoPayType.BY_SCHEDULE,
                        merchant.cardTypes,
                        merchant.id,
                        merchant.image,
                        merchant.version,
                        merchant.apiVersion
                    )
                )
            }
        })

        // The mode is chosen in a fixed order: favourite-add first, then my-home, then a normal
        // payment. Only the normal payment passes the selected card account id, with
        // favoritePermission treated as false when it is null.
        viewModel.openServiceOnline.observe(this, Observer { merchant ->

            if (viewModel.isFavouriteAddMode) {
                activity?.let {
                    it.startActivity(
                        PayActivity.instanceFavoriteAdd(
                            requireActivity(),
                            merchant.id,
                            merchant.image,
                            merchant.version,
                            merchant.apiVersion
                        )
                    )
                }
            } else if (viewModel.isMyHomePaymentAddMode) {
                activity?.let {
                    // With no myHome set, the observer returns without starting any screen.
                    val myHome =
                        viewModel.myHome ?: return@Observer
                    it.startActivity(
                        PayActivity.instanceMyHome(
                            requireActivity(),
                            myHome,
                            merchant.id,
                            merchant.image,
                            merchant.version,
                            merchant.apiVersion
                        )
                    )
                }
            } else {
                activity?.let {
                    it.startActivity(
                        PayActivity.instance(
                            requireActivity(),
                            merchant.id, merchant.image, merchant.cardTypes, merchant.version, merchant.apiVersion, viewModel.selectedCardAccountId, merchant.favoritePermission?: false, true
                        )
                    )
                }
            }
        })

        // Started for a result so that onActivityResult can handle the scanner's answer under
        // SCAN_REQUEST_CODE.
        viewModel.openQrOnly.observe(this, Observer { merchant ->
            startActivityForResult(
                QRReaderActivity.getInstanceForForms(merchant.id, activity as BaseActivity),
                SCAN_REQUEST_CODE
            )
        })

        viewModel.openServiceOffline.observe(this, Observer { merchant ->
            activity?.let {
                it.startActivity(
                    PayActivity.instanceOffline(
                        requireActivity(),
                        merchant.id, merchant.image
                    )
                )
            }
        })

        // These four observers differ only in the string shown through the host activity's error
        // dialog.
        viewModel.showServiceNotAvailableAtOffline.observe(this, Observer {
            (activity as CategoryActivity)
                .showErrorDialog(getString(R.string.service_not_available_at_offline))
        })


        viewModel.showServiceNotHaveForm.observe(this, Observer {
            (activity as CategoryActivity)
                .showErrorDialog(getString(R.string.service_not_available))
        })

        viewModel.showMaintenanceServiceError.observe(this, Observer { showServiceError ->
            (activity as CategoryActivity)
                .showErrorDialog(getString(R.string.error_message_maintenance))
        })

        viewModel.showAutoPayNotAviableServiceError.observe(this, Observer { showServiceError ->
            (activity as CategoryActivity)
                .showErrorDialog(getString(R.string.not_aviable_auto_pay))
        })

        viewModel.userShouldUpdateForOpenIt.observe(this, Observer {
            // The dialog cannot be cancelled by the user; the callback is attached right after
            // show, and the update button opens the store listing for this app's package name.
            val dialog = EvoAlertDialog.newInstance(
                message = getString(R.string.should_update),
                cancel = false,
                ok = getString(R.string.update),
                cancelText = getString(R.string.later)
            )
            dialog.show(childFragmentManager, "Alert")
            dialog.setCallback(object : OnDialogCallback {
                override fun onSuccess() {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}")
                        )
                    )
                    dialog.dismiss()
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
        })

        viewModel.openWithBrowser.observe(this, Observer {
            // The emitted string is parsed as a URI and handed to whatever activity handles
            // ACTION_VIEW.
            val openWebPageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
            startActivity(openWebPageIntent)
        })

        rvCategory.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
            // Returning false leaves the touch unconsumed, so the list still scrolls; the listener
            // only hides the keyboard.
            setOnTouchListener { _, _ ->
                etSearchText.hideKeyBord()
                false
            }
        }.also {
            // The snap helper is attached to the category list only, not the service grid.
            StartSnapHelper().attachToRecyclerView(it)
        }

        rvServiceList.apply {
            // The services are laid out in a three-column grid.
            layoutManager = GridLayoutManager(context, 3)
            adapter = serviceAdapter
            setOnTouchListener { _, _ ->
                etSearchText.hideKeyBord()
                false
            }
        }

        etSearchText.addTextChangedListener(object : AfterTextChangedListener() {
            // Every edit sends the whole text to searchText, including the clear done by
            // tvCloseSearch, and the close button is visible only while the text is non-empty.
            override fun afterTextChanged(s: Editable) {
                viewModel.searchText(etSearchText.text.toString())
                if (etSearchText.text.toString().isEmpty())
                    tvCloseSearch.gone()
                else
                    tvCloseSearch.show()
            }
        })

        tvCloseSearch.setOnClickListener {
            // Clearing fires afterTextChanged, which runs an empty search and hides this button.
            etSearchText.text.clear()
            etSearchText.hideKeyBord()
        }

        btnQr.setOnClickListener { viewModel.qrButtonClicked() }
        viewModel.openQrOnline.observe(this, Observer {
            activity?.let {
                it.startActivity(Intent(requireActivity(), QRReaderActivity::class.java))
            }
        })

        viewModel.openQrOffline.observe(this, Observer {
            activity?.let {
                it.startActivity(QRReaderActivity.getInstanceOffline(activity as CategoryActivity))
            }
        })

        viewModelObserves()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer from the forms scanner is handled, and a null intent is ignored.
        // The CLOSE_ACTIVITY extra finishes the host activity; any other OK result shows the QR
        // note dialog.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null)
                return

            if (data.hasExtra("CLOSE_ACTIVITY")) {
                requireActivity().finish()
            } else {
                (activity as BaseActivity).showErrorDialog(getString(R.string.qr_note_for_this_service))
            }
        }
    }

    fun viewModelObserves() {
        // A null error message falls back to the default server error string.
        viewModel.errorOther.observe(this, Observer { errorMsg ->
            Toast.makeText(
                requireActivity(),
                errorMsg ?: getString(R.string.default_server_error),
                Toast.LENGTH_SHORT
            ).show()
        })
        viewModel.categoryList.observe(viewLifecycleOwner, Observer { categories ->
            rvCategory.post {
                if (rvCategory == null) return@post
                // Emptiness is read before submitList, so the 200 ms fade-in runs only when the
                // list goes from empty to filled, e.g. on first load, and not on later updates.
                val isEmpty = categoryAdapter.itemCount == 0
                categoryAdapter.submitList(categories)
                if (isEmpty) animateOpenCategory(duration = 200)
            }

            // Open the category and account passed in the arguments, if any
            arguments?.let {
                // This runs on every categoryList emission until a category with that id is found,
                // then the id is removed so it opens only once. If no category has that id, nothing opens.
                if (it.containsKey("CATEGORY_ID")) {
                    val foundCategory = categories.find { category ->
                        category.categoryId == it.getInt("CATEGORY_ID")
                    }
                    if (foundCategory != null) {
                        viewModel.openServiceListForCategory(foundCategory)
                        it.remove("CATEGORY_ID")
                    }
                }

                // Unlike CATEGORY_ID, ACCOUNT_ID stays in the arguments, so it is reassigned on
                // every categoryList emission.
                if (it.containsKey("ACCOUNT_ID")) {
                    viewModel.selectedCardAccountId = it.getLong("ACCOUNT_ID")
                }
            }
        })

        viewModel.serviceList.observe(viewLifecycleOwner, Observer { serviceList ->
            val isEmpty = serviceAdapter.itemCount == 0
            if (isEmpty) {
                val controller: LayoutAnimationController =
                    AnimationUtils.loadLayoutAnimation(
                        context,
                        R.anim.layout_animation_faldown_service
                    )
                rvServiceList.layoutAnimation = controller
            }
            // In favourite-add mode only services with favoritePermission == true are kept. For
            // example, five services with two permitted gives the adapter two items. If the grid
            // is on screen and none are permitted, showNotFoundResult is posted as true and
            // delivered on a later main-thread pass.
            if (viewModel.isFavouriteAddMode) {
                val isPermitted =
                    serviceList.filter { it?.favoritePermission == true }
                serviceAdapter.setItems(isPermitted)
                if (viewModel.showServiceList.value == true)
                    viewModel.showNotFoundResult.postValue(isPermitted.isEmpty())
            } else {
                serviceAdapter.setItems(serviceList)
            }
            if (isEmpty && rvServiceList.layoutAnimation != null)
                rvServiceList.scheduleLayoutAnimation()
        })
        viewModel.showServiceList.observe(viewLifecycleOwner, Observer {
            // Skips updates that arrive while the fragment is not attached, since the views and
            // the activity cast below need it.
            if (!isAdded) return@Observer
            // True shows the grid scrolled to the top; false brings back the categories with the
            // default 150 ms fade-in. The title is set from viewModel.category either way, and
            // that name may be null.
            if (it) {
                rvCategory.gone()
                rvServiceList.show()
                rvServiceList.scrollToPosition(0)
            } else {
                rvCategory.show()
                rvServiceList.gone()
                animateOpenCategory()
            }
            (activity as CategoryActivity).setServiceName(viewModel.category?.name)
        })

        viewModel.showNotFoundResult.observe(this, Observer {
            if (it) {
                // The early returns skip the show or gone call when the view already has the
                // wanted visibility.
                if (llNotFoundText.isVisible)
                    return@Observer
                llNotFoundText.show()
            } else {
                if (llNotFoundText.isGone)
                    return@Observer
                llNotFoundText.gone()
            }
        })

        // This runs after the mode checks in onViewCreated, so widget mode hides the QR button
        // even when those checks showed it.
        if (viewModel.isWidgetMode) {
            btnQr.gone()
        }
    }

    /**
     * The category list starts at 95% scale and fully transparent, then grows and fades to full
     * size and opacity over duration milliseconds.
     */
    fun animateOpenCategory(duration: Long = 150) {
        rvCategory.scaleX = .95f
        rvCategory.scaleY = .95f
        rvCategory.alpha = 0f
        rvCategory.animate()
            .scaleX(1f).scaleY(1f)
            .alpha(1f)
            .setDuration(duration)
            .start()
    }

    /**
     * Returns true when the press is consumed. Leaving the service grid clears the search, which
     * also triggers an empty search, hides the keyboard and asks the view model for the category
     * list; on the category list it returns false so the caller handles back.
     */
    fun backPressed(): Boolean {
        return if (viewModel.showServiceList.value == true) {
            etSearchText.text.clear()
            etSearchText.hideKeyBord()
            viewModel.openCategoryList()
            true
        } else false
    }

}
