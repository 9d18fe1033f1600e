package uz.click.evo.ui.cardapplication.order_card.passportinfo

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.bck
import uz.myid.android.sdk.cq
import uz.myid.android.sdk.dzi
import uz.myid.android.sdk.ggk
import uz.myid.android.sdk.ije
import uz.myid.android.sdk.l86
import uz.myid.android.sdk.odk
import uz.myid.android.sdk.rwq
import uz.myid.android.sdk.vtl
import uz.myid.android.sdk.zwh
import uz.myid.android.sdk.ss
import uz.myid.android.sdk.xs
import uz.myid.android.sdk.ps
import uz.myid.android.sdk.qo3
import uz.myid.android.sdk.vrl
import uz.click.evo.databinding.FragmentOrderCardPassportInfoBinding

@AndroidEntryPoint
class PassportInfoOrderCardFragment :
    Hilt_PassportInfoOrderCardFragment<FragmentOrderCardPassportInfoBinding>(
        FragmentOrderCardPassportInfoBinding::inflate
    ) {

    /**
     * Scoped to the activity, so this state is shared with the other fragments of the same
     * activity and outlives this fragment's view.
     */
    val viewModel by activityViewModels<zwh>()

    @Inject
    lateinit var mediaResultManager: ije

    /**
     * Runs on every resume, including the return from the gallery or camera screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.J()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutRoot.setOnTouchListener { _, _ ->
            activity?.let { cq.h(it) }
            // Returning false leaves the touch unconsumed, so children and default handling still
            // receive it.
            false
        }

        binding.layoutSeries.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.r0(s.toString())
                viewModel.J()
            }
        })

        binding.imgFront.setOnClickListener { selectPhoto(0) }
        binding.imgBack.setOnClickListener { selectPhoto(1) }

        binding.layoutNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.F0(s.toString())
                viewModel.J()
                updateSubmitState()
            }
        })


        binding.layoutNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) updateSubmitState()
        }

        // Bound to the view lifecycle so callbacks stop once the view and its binding are
        // destroyed.
        viewModel.T().j(viewLifecycleOwner) { isError ->
            showPermissionDenied(isError)
        }
        viewModel.f0().j(viewLifecycleOwner) { updateUi ->
            renderPhotos(updateUi)
        }

    }


    private fun selectPhoto(numSlot: Int) {
        // The slot is stored before the dialog opens, so whichever result arrives later is
        // assigned to it: 0 from imgFront, 1 from imgBack.
        viewModel.G0(numSlot)

        AlertDialog.Builder(requireActivity())
            .setTitle(getString(ggk.z6))
            .setItems(bck.a) { di, i ->
                when (i) {
                    // The item position picks the action, so this order must match the order of
                    // the entries in bck.a.
                    0 -> mediaResultManager.e(galleryLauncher)
                    1 -> requestCameraPermission()
                    2 -> mediaResultManager.d(cameraLauncher)
                }
            }.create().show()
    }

    private fun updateSubmitState() {
        // The check is inclusive: 9 characters already take the first branch, 8 take the second.
        if (viewModel.a0().length >= 9) {
            rwq.w(binding.buttonNext)
        } else {
            rwq.H(binding.buttonNext)
        }
    }

    /**
     * Launchers are registered as property initializers because registration must happen before
     * the fragment is started.
     */
    private val galleryLauncher = registerForActivityResult(ss()) { uri: Uri? ->
        mediaResultManager.a(requireContext(), uri)?.let {
            viewModel.p0(it.absolutePath, context = requireContext())
        }
    }

    private fun requestCameraPermission() {
        dzi.h(
            this,
            arrayOf(Manifest.permission.CAMERA),
            object : vtl {
                override fun a() {
                    // The callback may arrive after the fragment is detached; returning here
                    // avoids requireContext throwing.
                    val ctx = context ?: return
                    mediaResultManager.g(ctx, childFragmentManager)
                }

                override fun b() {
                    mediaResultManager.f(requireContext(), cameraPermissionLauncher)
                }

                override fun c() {
                    super.c()
                }

                override fun d() {
                    super.d()
                }
            }
        )
    }

    private val cameraPermissionLauncher = registerForActivityResult(xs()) { granted ->
        if (granted) {
            viewModel.p0(mediaResultManager.c(requireContext()), context = requireContext())
        }
    }

    private val cameraLauncher = registerForActivityResult(ps()) { success ->
        if (success != null){
            viewModel.S(requireContext(), success)
        }
    }

    private fun showPermissionDenied(denied: Boolean) {
        l86.p(requireContext(), getString(ggk.w4))
    }

    private fun renderPhotos(updated: Boolean) {

        // A value of 0 updates the front views; any other value updates the back views.
        if (viewModel.b0() == 0){
            binding.txtError1.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(if (viewModel.k0()) Base64.decode(viewModel.Y(), Base64.DEFAULT) else odk.y)
                .transform(qo3(), vrl(l86.c(requireContext(), CORNER_RADIUS_DP)))
                .into(binding.imgSideFront)
        }else{
            binding.txtError2.visibility = View.VISIBLE
            Glide.with(requireContext())
                .load(if (viewModel.l0()) Base64.decode(viewModel.Z(), Base64.DEFAULT) else odk.y)
                .transform(qo3(), vrl(l86.c(requireContext(), CORNER_RADIUS_DP)))
                .into(binding.imgSideBack)
        }
        viewModel.J()

    }

    companion object {
        private const val CORNER_RADIUS_DP = 8
    }

}
