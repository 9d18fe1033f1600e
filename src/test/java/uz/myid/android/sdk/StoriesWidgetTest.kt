/*
 * Builds StoriesViewModel2 on StoriesRepositoryImpl with an in-memory Room database and a fake
 * StoryApi that records each list request. The first test shows the row in a ComposeActivity,
 * waits until both stories are loaded, checks order and paging, then taps the first clickable node
 * and reads the id passed to the callback. The second test pages through a short page and then a
 * full one. Tests poll by idling the main looper and sleeping, because the repository also works
 * off the main thread.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.request.news.NewsViewRequest
import uz.click.evo.data.repository.StoriesRepositoryImpl
import uz.click.evo.screens.pinentry.PinEntryNavRoute
import uz.click.evo.ui.compose.ComposeActivity

/**
 * The main page's stories row: the stories the server lists ("stories.list") are stored and shown
 * newest first, and a tapped story goes to the page's callback.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesWidgetTest {

    /**
     * In-memory, with main-thread queries allowed, so the DAO can be called from the looper the
     * test runs.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), EvoDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private val requests = mutableListOf<StoryListRequest>()

    private val api = object : StoryApi {
        override suspend fun getStoriesList(request: StoryListRequest, id: Long?): List<StoryResponse> {
            requests += request
            // Story 8 is newer (200 vs 100), so the row is expected to list it before 7.
            return listOf(StoryResponse(id = 7, publishedTime = 100), StoryResponse(id = 8, publishedTime = 200))
        }
        override suspend fun getStoriesById(request: StoryByIdRequest, id: Long?): StoryResponse = error("not asked")
        override suspend fun likeStory(request: NewsViewRequest, id: Long?): StoryLikeResponse = error("not asked")
        override suspend fun unlikeStory(request: NewsViewRequest, id: Long?): StoryLikeResponse = error("not asked")
        override suspend fun changeStoryViewsCount(request: NewsViewRequest, id: Long?): StoryViewResponse = error("not asked")
    }

    private val analytics = Proxy.newProxyInstance(AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, _, _ -> null } as AnalyticsTracker

    @Test
    fun theRowShowsTheServersStoriesAndOpensATappedOne() {
        val viewModel = StoriesViewModel2(AppSystemInteractor(), analytics, StoriesRepositoryImpl(api, db.storyDao()), HeldRequestOtpVerificationImpl())
        val opened = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), ComposeActivity::class.java)
            .putExtra("start_destination", PinEntryNavRoute())).setup().get()
        activity.setContent {
            AppThemeUI { StoriesWidgetRoute(viewModel = viewModel, callbacks = CallbackHolder { id: Any? -> opened += id }) }
        }
        repeat(1000) {
            // Polls only until two stories are present, and later iterations do nothing.
            if (viewModel.uiState.value.storyList.size < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        assertEquals(listOf(8L, 7L), viewModel.uiState.value.storyList.map { it.id })
        // Exactly one request for page 1 of 10. Two stories is fewer than ten, so storiesEndPage
        // is set.
        assertEquals(listOf(StoryListRequest(pageNumber = 1, pageSize = 10)), requests)
        assertTrue(viewModel.uiState.value.storiesEndPage)

        // The first clickable node in the tree is expected to be story 8, the newest.
        clickable(activity.window.decorView).first().config[SemanticsActions.OnClick].action!!.invoke()
        repeat(1000) { if (opened.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(listOf<Any?>(8L), opened)
    }

    @Test
    fun theRowCanLoadMoreAgainOnceAFullPageFollowsTheLastOne() {
        // The first page is short (the end), the next one is full: more pages may follow.
        val sizes = mutableListOf(2, 10)
        // Delegates all other methods to api and answers list requests with pages of the listed
        // sizes, ids being pageNumber × 100 + index. A third request would fail, since removeAt(0)
        // finds the list empty.
        val pagedApi = object : StoryApi by api {
            override suspend fun getStoriesList(request: StoryListRequest, id: Long?): List<StoryResponse> =
                List(sizes.removeAt(0)) { StoryResponse(id = request.pageNumber * 100L + it, publishedTime = 100) }
        }
        val viewModel = StoriesViewModel2(AppSystemInteractor(), analytics, StoriesRepositoryImpl(pagedApi, db.storyDao()), HeldRequestOtpVerificationImpl())
        repeat(1000) { if (!viewModel.uiState.value.storiesEndPage) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(viewModel.uiState.value.storiesEndPage)

        // Asked again after the end, the view model still fetches. The full page of 10 raises the
        // total to 12 and clears storiesEndPage.
        viewModel.loadStories()
        repeat(500) {
            viewModel.uiState.value.let { if (it.storyList.size < 12 || it.storiesEndPage) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        }
        assertEquals(12, viewModel.uiState.value.storyList.size)
        assertFalse(viewModel.uiState.value.storiesEndPage)
    }

    /**
     * Collects clickable semantics nodes from every Compose root under the view, unmerged, in tree
     * order.
     */
    private fun clickable(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).filter { SemanticsActions.OnClick in it.config }
        is ViewGroup -> (0 until view.childCount).flatMap { clickable(view.getChildAt(it)) }
        else -> emptyList()
    }
}
