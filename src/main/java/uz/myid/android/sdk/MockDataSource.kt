/*
 * Builds fixed sample data for previews and tests of the places feed. A hard-coded recommendations
 * response of 20 venues goes through PlacesMapper, then FeedInteractor.buildState, and each result
 * is wrapped as a labelled PlaceFilterItems UI state. The feed, mapper, interactor, mapped model
 * and base state are lazy and shared. The first read of mockStates pulls them in that order, and
 * later reads reuse them. Variants copy the response (dropping distances, trimming items or
 * clearing fields) and send the copy through the same mapper and interactor. The loading and error
 * entries are constants that bypass that pipeline.
 */
package uz.myid.android.sdk

object MockDataSource {

    /**
     * One mapper and one interactor are created on first use and shared by the base model, the
     * base state and every variant built in feedToState.
     */
    private val mapper by lazy(::createMapper)
    private val interactor by lazy(::createInteractor)

    /** Mock feed: 20 venues + meta. */
    private val feed by lazy(::createMockFeed)

    /** Mapper output derived from the feed. */
    private val model by lazy(::createMockModel)

    /** State contract derived from model. */
    private val state by lazy(::createMockState)

    /**
     * The first access builds all six labelled states, which forces the feed, model and state
     * lazies in turn; later reads return the same list.
     */
    val mockStates by lazy { createMockStates() }

    /**
     * Each venue call passes, in order: id, venueId, slug, display name, address, distance in
     * metres, work hours, price tier, badge, rank and tag, then category ids whose first entry
     * equals the venueId. Ranks run from 1 to 20 in list order, which matches meta.returned = 20
     * out of totalCandidates = 60. Four venues have null work hours and four have a null badge.
     * Shashleek is the only venue with different weekend hours.
     */
    fun createMockFeed(): VenuesRecommendationsResponse = VenuesRecommendationsResponse(
        items = listOf(
            venue(
                207,
                52279,
                "safia",
                "Safia Учкахрамон",
                "prospekt Amira Temura, Tashkent",
                7480,
                workHours("08:00-23:00"),
                "medium",
                "Уже были здесь",
                1,
                "repeat",
                listOf(52279L)
            ),
            venue(
                1573,
                44792,
                "cake lab",
                "Cake Lab C-1",
                "S-1, ul. Shastri, 15/2",
                990,
                workHours("08:00-23:00"),
                "medium",
                "Уже были здесь",
                2,
                "repeat",
                listOf(
                    44792,
                    44796,
                    44789,
                    54898,
                    53743,
                    50857,
                    44797,
                    58979
                )
            ),
            venue(
                397,
                42512,
                "bon",
                "BON Chimkent",
                "ul. Chimkentskaya, 21",
                840,
                workHours("08:00-22:00"),
                "medium",
                "Уже были здесь",
                3,
                "repeat",
                listOf(
                    42512,
                    42515,
                    42516,
                    42513,
                    44723,
                    42517,
                    42514,
                    50859
                )
            ),
            venue(
                1441,
                54359,
                "gayane",
                "GAYANE",
                "Toshkent shahri Chapanata ko`chasi",
                6730,
                workHours("09:00-23:00"),
                "premium",
                "Уже были здесь",
                4,
                "repeat",
                listOf(54359L)
            ),
            venue(
                1841,
                63156,
                "hardee",
                "Hardee’s QORATOSH",
                "Toshkent shahri Qoratosh ko`chasi",
                3610,
                null,
                "medium",
                "Уже были здесь",
                5,
                "repeat",
                listOf(63156L)
            ),
            venue(
                180,
                44934,
                "yapona",
                "Yapona Mama Istiklol",
                "ul. Istiklol, 72",
                1020,
                workHours("12:00-23:00"),
                "premium",
                "Уже были здесь",
                6,
                "repeat",
                listOf(
                    44934,
                    49655,
                    19721,
                    68406,
                    44937,
                    44932,
                    44936,
                    44933
                )
            ),
            venue(
                2195,
                84113,
                "max way",
                "MAX WAY ECO-PASS",
                "ulitsa Mirzo Ulugbeka, Tashkent",
                8050,
                workHours("09:00-03:00"),
                "medium",
                "Хит продаж",
                7,
                "new",
                listOf(
                    84113,
                    86001
                )
            ),
            venue(
                3707,
                58671,
                "master pizza katartal",
                "Master Pizza",
                "g. Tashkent, Chilanzarskiy r-n, ul. Katartal",
                5930,
                workHours("08:00-20:00"),
                "budget",
                "Уже были здесь",
                8,
                "repeat",
                listOf(58671L)
            ),
            venue(
                795,
                52260,
                "nomdor",
                "Nomdor Somsa",
                "g. Tashkent ulitsa Shaxrisabz",
                760,
                workHours("00:00-23:59"),
                "medium",
                "Хит продаж",
                9,
                "new",
                listOf(
                    52260,
                    51430,
                    46885,
                    67734,
                    49017
                )
            ),
            venue(
                1204,
                92706,
                "sundays",
                "Sundays - west",
                "Istiqbol ko`chasi, Toshkent",
                510,
                null,
                "budget",
                "Уже были здесь",
                10,
                "repeat",
                listOf(
                    92706,
                    84134,
                    53016,
                    101916,
                    51208
                )
            ),
            venue(
                513,
                42127,
                "paul",
                "Paul Alayskiy",
                "TOSHKENT SHAHAR, A.TEMUR SHOX KOCHASI, 60 UY",
                1390,
                workHours("08:00-23:00"),
                "premium",
                "Уже были здесь",
                11,
                "repeat",
                listOf(42127L)
            ),
            venue(
                167,
                83523,
                "caffelito",
                "Caffelito Coffee Paytaxt",
                "ulitsa Matbuotchilar, Tashkent",
                410,
                workHours("07:00-23:00"),
                "budget",
                "Хит продаж",
                12,
                "new",
                listOf(
                    83523,
                    102133,
                    75562,
                    74564,
                    56740,
                    72269,
                    58009,
                    56569
                )
            ),
            venue(
                894,
                42832,
                "giotto",
                "Giotto \u0421-1 Restoran",
                "massiv Buyuk Ipak Yuli, 33A",
                650,
                workHours("10:00-23:00"),
                "premium",
                "Хит продаж",
                13,
                "new",
                listOf(
                    42832,
                    52975,
                    58537,
                    97318,
                    52013,
                    58829,
                    53970
                )
            ),
            venue(
                1232,
                51792,
                "rayhon",
                "Rayhon Milliy Taomlar Labzak",
                "g. Tashkent ulitsa Zulfiya Xanum",
                2740,
                workHours("10:00-22:00"),
                "premium",
                "Хит продаж",
                14,
                "new",
                listOf(
                    51792,
                    51786,
                    51783,
                    108131,
                    58644,
                    51784
                )
            ),
            venue(1511, 93758, "xadra", "XADRA OSH MARKAZI", "Xadra dahasi, Shayxontohur tumani, Toshkent", 2900, workHours("07:00-22:00"), "medium", "Хит продаж", 15, "new", listOf(93758, 55459, 55458, 56574)),
            venue(2903, 92357, "himart", "HiMart", "massiv Xadra, Shayxantaxurskiy rayon, Tashkent", 3210, null, "budget", null, 16, "new", listOf(92357L)),
            venue(2277, 72009, "\u0441havandoz", "\u0421havandoz", "23-y kvartal, 51, massiv Chilanzar, Uchtepinskiy rayon, Tashkent", 8910, null, "ultra", null, 17, "new", listOf(72009L)),
            venue(187, 20552, "shashleek", "Shashleek Bahor", "ul. Istikbol", 370, createWorkHours("12:00-00:00", "11:00-22:20"), "ultra", "Хит продаж", 18, "new", listOf(20552, 19698, 48212, 20551, 82430)),
            venue(176, 19470, "wendys", "Wendy's Ecopark", "g.Tashkent, Yashnabadskiy r-n, ul.Nasaf, 14", 1190, workHours("00:00-23:59"), "medium", null, 19, "new", listOf(19470, 52375, 85998, 44681, 78376, 51752, 53307)),
            venue(2600, 106994, "somsacha", "SOMSACHA KARASU", "Tashkent, Uzbekistan", 7000, workHours("08:00-23:00"), "premium", null, 20, "new", listOf(106994, 82680))
        ),
        meta = RecommendationsMeta(
            totalCandidates = 60,
            type = "recommend",
            returned = 20
        ),
        isPopularFallback = false
    )

    /**
     * Maps the cached feed rather than a fresh createMockFeed result. PlacesMapper is called like
     * a function, so the call goes through its invoke operator.
     */
    fun createMockModel(): PlacesResult = mapper(feed)

    /**
     * Reads the lazy model, so calling this first also creates the feed and the mapper.
     */
    fun createMockState(): FeedState = interactor.buildState(model)

    /**
     * Serves as the lazy initializer for mapper; each direct call returns a new instance that
     * nothing else shares.
     */
    fun createMapper(): PlacesMapper = PlacesMapper()

    fun createInteractor(): FeedInteractor = FeedInteractor()

    /**
     * The first entry reuses the base state, and the next three run copies of the feed through
     * feedToState. The popular variant nulls every distance and sets the meta type to popular. The
     * single-place variant keeps only the rank-1 Safia item, while its meta still reports returned
     * = 20. The last content variant clears work hours, price level and badge and sets every tag
     * to repeat. Loading and error use the PlaceFilterItems objects directly.
     */
    fun createMockStates(): List<MockState> = listOf(
        MockState("Recommend feed — 20 places", state.toState()),
        MockState("Popular feed — no geo", feed.withPopularTag().feedToState().toState()),
        MockState("Single place", feed.takeItems(1).feedToState().toState()),
        MockState("No work hours, no tag", feed.withRepeatTag().feedToState().toState()),
        MockState("Updating", PlaceFilterItems.UiStateLoading),
        MockState("Update failed", PlaceFilterItems.UiStateError)
    )

    /**
     * Defaulting sunday to otherDays gives the same range all week. For example,
     * workHours("08:00-23:00") fills all seven days with 08:00-23:00.
     */
    private fun workHours(otherDays: String, sunday: String = otherDays) =
        createWorkHours(otherDays, sunday)

    private fun FeedState.toState(): PlaceFilterItems =
        PlaceFilterItems.UiStateContent(filterState = this)

    /**
     * Monday to Friday take otherDays, and both Saturday and Sunday take the sunday argument. For
     * Shashleek that gives 12:00-00:00 on weekdays and 11:00-22:20 at the weekend. The strings are
     * stored as given, with no parsing here.
     */
    private fun createWorkHours(
        otherDays: String,
        sunday: String
    ) = VenueWorkHours(
        monday = otherDays,
        tuesday = otherDays,
        wednesday = otherDays,
        thursday = otherDays,
        friday = otherDays,
        saturday = sunday,
        sunday = sunday
    )

    /**
     * take returns every item when count exceeds the size and none for 0, and it throws
     * IllegalArgumentException for a negative count. meta and isPopularFallback are copied
     * unchanged.
     */
    private fun VenuesRecommendationsResponse.takeItems(count: Int) =
        copy(items = items.take(count))

    /**
     * Runs a modified response through the same shared mapper and interactor as the base state, so
     * the variants differ only by their input data.
     */
    private fun VenuesRecommendationsResponse.feedToState(): FeedState =
        interactor.buildState(mapper(this))

    /**
     * Pairs a readable label with the UI state it describes. Equality comes from the data class,
     * so entries with the same label and state compare equal.
     */
    data class MockState(val label: String, val state: PlaceFilterItems)

    /**
     * Fills the fields the samples never vary. organizationId and rankReason are always null, and
     * every item gets the same deep link. The logo URL appends the venueId and .png to a fixed
     * path, so venueId 52279 gives a path ending in 52279.png. name becomes title and tier becomes
     * priceLevel.
     */
    private fun venue(
        id: Long,
        venueId: Long,
        slug: String,
        name: String,
        address: String,
        distanceMeters: Int?,
        workHours: VenueWorkHours?,
        tier: String,
        badge: String?,
        rank: Int,
        tag: String,
        categories: List<Long>
    ) = VenueRecommendationItem(
        id = id,
        venueId = venueId,
        organizationId = null,
        slug = slug,
        title = name,
        address = address,
        logoUrl = "https://cdn.payments.example/app/evo/service/indoor/$venueId.png",
        distanceMeters = distanceMeters,
        workHours = workHours,
        priceLevel = tier,
        deepLinkUrl = "https://my.payments.example/app/qr-scaner",
        rankReason = null,
        badge = badge,
        rank = rank,
        tag = tag,
        categories = categories
    )

    /**
     * meta?.copy leaves meta null when the response has none; otherwise only its type changes, and
     * the items keep their order, ranks and tags.
     */
    private fun VenuesRecommendationsResponse.withPopularTag() = copy(
        items = items.map { it.copy(distanceMeters = null) },
        meta = meta?.copy(type = "popular")
    )

    /** Drops work hours, price level and badge; every item is tagged "repeat". */
    private fun VenuesRecommendationsResponse.withRepeatTag() = copy(
        items = items.map { it.copy(workHours = null, priceLevel = null, badge = null, tag = "repeat") }
    )
}
