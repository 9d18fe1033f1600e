package uz.myid.android.sdk

interface StoryApi {

    /**
     * Each method defaults id to the current user, read on every call; it may be null. Pass id to
     * override.
     */
    @x7i("stories.list")
    suspend fun getStoriesList(
        @ul2 request: StoryListRequest,
        @ydb("id") id: Long? = AppConfig2.userIdProvider.currentUserId(),
    ): List<StoryResponse>

    @x7i("stories.get")
    suspend fun getStoriesById(
        @ul2 request: StoryByIdRequest,
        @ydb("id") id: Long? = AppConfig2.userIdProvider.currentUserId(),
    ): StoryResponse

    /**
     * Like and unlike take the same DelayRequest and return the same response type.
     */
    @x7i("news.like")
    suspend fun likeStory(
        @ul2 request: DelayRequest,
        @ydb("id") id: Long? = AppConfig2.userIdProvider.currentUserId(),
    ): StoryLikeResponse

    @x7i("news.unlike")
    suspend fun unlikeStory(
        @ul2 request: DelayRequest,
        @ydb("id") id: Long? = AppConfig2.userIdProvider.currentUserId(),
    ): StoryLikeResponse

    @x7i("news.view")
    suspend fun changeStoryViewsCount(
        @ul2 request: DelayRequest,
        @ydb("id") id: Long? = AppConfig2.userIdProvider.currentUserId(),
    ): StoryViewResponse
}
