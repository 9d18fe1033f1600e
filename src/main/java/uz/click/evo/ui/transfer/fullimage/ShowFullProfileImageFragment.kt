/*
 * Shows one profile image at full size. newInstance stores the image string in the fragment
 * arguments, and onViewCreated loads it with Glide, centre-cropped with 16-pixel rounded corners,
 * after a scale-and-fade entry. A tap anywhere on the root view pops the activity's fragment back
 * stack to close it.
 */
package uz.click.evo.ui.transfer.fullimage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import uz.myid.android.sdk.FragmentShowFullProfileImageBinding

class ShowFullProfileImageFragment :
    Hilt_ShowFullProfileImageFragment<FragmentShowFullProfileImageBinding>(FragmentShowFullProfileImageBinding::inflate) {

    companion object {
        fun newInstance(selectedImage: String?): Fragment = ShowFullProfileImageFragment().apply {
            arguments = Bundle().apply {
                // A null image string is stored as-is and later passed to Glide unchanged.
                putString("SELECTED_IMAGE_SERVICE", selectedImage)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is animated or loaded, but the tap-to-close listener below is
        // still attached.
        arguments?.let {
            animateIn(binding.imageView)
            val imageUri = it.getString("SELECTED_IMAGE_SERVICE")
            Glide.with(binding.imageView.context)
                .load(imageUri)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(16))
                )
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageView)
        }

        view.setOnClickListener {
            popBackStack()
        }
    }

    private fun animateIn(view: View) {
        // Starts at half size and fully transparent, then animates both scale axes and alpha to 1
        // over 200 ms.
        view.scaleX = 0.5f
        view.scaleY = 0.5f
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .scaleY(1f)
            .scaleX(1f)
            .setDuration(200)
            .start()
    }

    private fun popBackStack() {
        // Uses the activity's fragment manager rather than a parent fragment's; when the fragment
        // is detached, activity is null and nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }
}
