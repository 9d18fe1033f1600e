/*
 * Shows one service as a name and an icon that pop in with a short fade-and-scale animation.
 * newInstance puts the image address and title into the arguments bundle, and onViewCreated reads
 * them back, sets the title and picks the icon source. A matching .webp file under the app's
 * service assets is preferred over the given address. Both loads go through Glide with its
 * resource disk cache.
 */
package uz.click.evo.ui.services

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R

class ServiceItemFragment : Fragment() {

    companion object {

        private const val SELECTED_IMAGE = "SELECTED_IMAGE_SERVICE"
        private const val SELECTED_TITLE = "SELECTED_TITLE_SERVICE"

        /**
         * A fragment created without this factory has no arguments, and onViewCreated then leaves
         * its views unfilled.
         */
        fun newInstance(image: String, name: String): Fragment {
            val bundle = Bundle()
            bundle.putString(SELECTED_IMAGE, image)
            bundle.putString(SELECTED_TITLE, name)
            val fragment = ServiceItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_item_service,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val i = arguments
        if (i != null) {
            val selectLayout = requireView().findViewById<LinearLayout>(R.id.llService)
            animate(selectLayout)
            val titleService = i.getString(SELECTED_TITLE)
            val selectedService = i.getString(SELECTED_IMAGE)
            val tvServiceName = requireView().findViewById<TextView>(R.id.tvServiceName)
            tvServiceName.text = titleService

            // For an address ending in /icons/pay.png, the last segment becomes pay.webp. A null
            // segment stays null and falls through to the remote load.
            val selectedServiceUri = Uri.parse(selectedService)
            // Bundled service icons are stored as .webp assets
            val lastString = selectedServiceUri.lastPathSegment?.replace(".png", ".webp")
            // listOf wraps the whole array, which may be null, as its single element, so fileNames
            // is just that array.
            val assertList = listOf(requireContext().resources.assets.list("service"))
            val fileNames = assertList[0]
            val serviceImage = requireView().findViewById<AppCompatImageView>(R.id.ivService)

            // This is an exact file-name match. With no match or no asset listing, the original
            // address is loaded instead.
            if (fileNames != null && fileNames.contains(lastString))
            {
                Glide.with(serviceImage.context).load(Uri.parse("file:///android_asset/service/$lastString"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(serviceImage)
            } else
            {
                Glide.with(serviceImage.context).load(selectedService)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(serviceImage)
            }
        }
    }

    private fun animate(view: View) {
        // The view starts at half size and fully transparent, then grows to full size and opacity
        // over 200 ms.
        view.scaleX = 0.5f
        view.scaleY = 0.5f
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .scaleY(1.0f)
            .scaleX(1.0f)
            .setDuration(200)
            .start()
    }
}
