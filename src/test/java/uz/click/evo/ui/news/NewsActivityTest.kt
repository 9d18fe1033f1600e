/*
 * Opens NewsActivity with no extras and runs pending main-looper work. It then checks that the
 * fragment in flContainer is a ListNewsFragment whose rvNewsContainer list uses
 * CenterLayoutManager and has an adapter. It also checks that the container view's background is a
 * TransitionDrawable.
 */
package uz.click.evo.ui.news

import air.com.ssdsoftwaresolutions.clickuz.R
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.utils.CenterLayoutManager

/** The news screen opens on BaseActivity with the news carousel in its container. */
@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {

    @Test
    fun opensWithTheNewsListInItsContainer() {
        val activity = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // With no fragment in the container this is null, and the is-check fails before the !!
        // below is reached.
        val list = activity.supportFragmentManager.findFragmentById(R.id.flContainer)
        assertTrue(list is ListNewsFragment)
        val rv = list!!.requireView().findViewById<RecyclerView>(R.id.rvNewsContainer)
        assertTrue(rv.layoutManager is CenterLayoutManager)
        assertNotNull(rv.adapter)
        assertTrue(activity.findViewById<View>(R.id.container).background is TransitionDrawable)
    }
}
