/*
 * Runs a login step whose result feeds a view model shared across the host activity. The login
 * button opens an auth activity through the result launcher, and a returned token is passed to
 * barcodeQrViewModel.fetchByToken. Three LiveData streams then drive the screen: yandexData
 * rebuilds a row of overlapping service icons, resultData goes to PaymentRouter, which finishes
 * the host activity on success, and loading swaps the progress bar with the login content.
 * Observers are bound to viewLifecycleOwner, so observeData belongs in onViewCreated and is re-run
 * for each new view.
 */
package uz.click.evo.ui.yandex.trial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentYandexAccountInfoBinding
import uz.click.evo.ui.yandex.auth.YandexAuthActivity
import uz.myid.android.sdk.ActivityResult
import uz.myid.android.sdk.BarcodeQrResult
import uz.myid.android.sdk.BarcodeQrViewModel
import uz.myid.android.sdk.ChooseAddressContract
import uz.myid.android.sdk.PaymentRouter
import uz.click.evo.data.remote.response.yandex.YandexService
import uz.click.evo.data.local.dto.YandexPlusDto
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class YandexAccountInfoFragment :
    Hilt_YandexAccountInfoFragment<FragmentYandexAccountInfoBinding>(FragmentYandexAccountInfoBinding::inflate) {

    /**
     * Scoped to the activity, so data fetched here is also seen by other fragments of the same
     * activity that use BarcodeQrViewModel.
     */
    private val barcodeQrViewModel by activityViewModels<BarcodeQrViewModel>()

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(ChooseAddressContract()) { result ->
        onAuthResult(result)
    }

    /**
     * A result other than RESULT_OK, or one without a "key_token" extra, is dropped without a
     * fetch, and the loading state stays unchanged.
     */
    private fun onAuthResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("key_token")?.let { token ->
                barcodeQrViewModel.fetchByToken(token)
            }
        }
    }

    private fun showPaymentDialog(result: BarcodeQrResult) {
        // fromBarcode gets isTrial from the current yandexData and is null when nothing has loaded
        // yet.
        PaymentRouter.routeAction(
            activity = requireActivity(),
            result = result,
            fromBarcode = barcodeQrViewModel.yandexData.value?.isTrial,
            onSuccess = { finishActivity() },
        )
    }

    private fun onFormLoaded(form: YandexPlusDto) {
        // A null form or service list becomes an empty list, which just clears the icons.
        val services = form.form?.services ?: emptyList()
        showServices(services)
    }

    private fun finishActivity() {
        activity?.finish()
    }

    private fun onLoginClick(view: View) {
        loginLauncher.launch(Intent(activity, YandexAuthActivity::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnLogin.setOnClickListener(::onLoginClick)
        observeData()
    }

    private fun observeData() {
        barcodeQrViewModel.yandexData.observe(viewLifecycleOwner, ::onFormLoaded)
        barcodeQrViewModel.resultData.observe(viewLifecycleOwner, ::showPaymentDialog)
        barcodeQrViewModel.loading.observe(viewLifecycleOwner, ::onTrialStateChanged)
    }

    private fun onTrialStateChanged(loading: Boolean) {
        with(binding) {
            // Blocking clicks while loading keeps a second login from being launched mid-request.
            btnLogin.isClickable = !loading

            if (loading) {
                progressBar.show()
                // invisible rather than hide, so the content keeps its space and the layout does
                // not jump when loading ends.
                loginContent.invisible()
            } else {
                progressBar.hide()
                loginContent.show()
            }
        }
    }

    private fun showServices(services: List<YandexService>) {
        // The container is emptied first because yandexData can emit again, for example on
        // re-observing after the view is recreated, and icons would otherwise pile up.
        clearServices()

        services.forEachIndexed { index, service ->
            createIconView(index).also { image ->
                loadServiceIcon(image, service)
            }
        }
    }

    /**
     * Glide loads asynchronously: the view is added right away in index order and gets its image
     * later.
     */
    private fun loadServiceIcon(image: ImageView, service: YandexService) {
        with(service) {
            Glide.with(requireContext()).load(icon).into(image)
        }
        binding.servicesContainer.addView(image)
    }

    private fun clearServices() {
        binding.servicesContainer.removeAllViews()
    }

    private fun createIconView(index: Int): ImageView {
        val size = requireContext().dpToPx(SIZE)
        // Each next icon is shifted so that neighbouring icons overlap
        val marginLeft = size - requireContext().dpToPx(MARGIN_LEFT)
        return ImageView(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                // With SIZE 52 and MARGIN_LEFT 16, the step is 36 dp in pixels, so icons start at
                // 0, 36 and 72 dp, each covering the last 16 dp of the one before.
                marginStart = marginLeft * index
            }
        }
    }

    companion object {
        /**
         * Both values are in dp and are converted with dpToPx before use.
         */
        private const val SIZE = 52
        private const val MARGIN_LEFT = 16
    }
}
