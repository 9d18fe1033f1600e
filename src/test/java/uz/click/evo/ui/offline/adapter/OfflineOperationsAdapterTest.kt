/*
 * Builds one row with the adapter's own onCreateViewHolder, using a RecyclerView with a
 * LinearLayoutManager as the parent. It then finds the badge by id, sets a count on it and checks
 * both the text it keeps and its line limit.
 */
package uz.click.evo.ui.offline.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.app.basemodule.utils.CountMessagesTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.click.evo.R

/** The offline screen's operation tiles inflate with their message-count badge. */
@RunWith(RobolectricTestRunner::class)
class OfflineOperationsAdapterTest {

    @Test
    fun tileInflatesWithItsCountBadge() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = OfflineOperationsAdapter(context)

        val holder = adapter.onCreateViewHolder(parent, 0)
        val badge = holder.itemView.findViewById<CountMessagesTextView>(R.id.tvCountEvents)
        badge.setText("12")

        assertEquals("12", badge.text.toString())
        // The single-line limit is read from the inflated badge, so it comes from the row layout
        // or the badge view, not from this test.
        assertEquals(1, badge.maxLines)
    }
}
