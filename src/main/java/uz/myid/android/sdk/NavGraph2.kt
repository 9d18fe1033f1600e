/*
 * Models a navigation graph: a destination that owns child destinations keyed by id and a start
 * destination given by id or route. Lookups, start-destination setting and deep-link matching are
 * handed to a NavGraphDelegate created with this graph, which holds the nodes and start fields, so
 * the class mostly forwards calls. Equality, hashing and toString read that delegate state, and
 * the companion helpers walk nested graphs through their start destinations.
 */
package uz.myid.android.sdk

import uz.click.sdui.navigation.Navigator

import kotlinx.serialization.KSerializer

public open class NavGraph(navGraphNavigator: Navigator<out NavGraph>) :
    NavDestination(navGraphNavigator), Iterable<NavDestination> {

    private val delegate = NavGraphDelegate(this)

    public val nodes: NodeArray<NavDestination>
        get() = delegate.nodes

    public var startDestinationId: Int
        get() = delegate.startDestinationId
        set(value) {
            delegate.startDestinationId = value
        }

    public var startDestinationRoute: String?
        get() = delegate.startDestinationRoute
        set(startDestRoute) {
            delegate.startDestinationRoute = startDestRoute
        }

    public val startDestDisplayName: String
        get() = delegate.startDestDisplayName

    override val displayName: String
        get() = delegate.getDisplayName(super.displayName)

    public fun addAll(nodes: Collection<NavDestination?>) {
        delegate.addAll(nodes)
    }

    public fun findNode(resId: Int): NavDestination? = delegate.findNode(resId)

    public fun findNode(route: String?): NavDestination? = delegate.findNode(route)

    public fun findNode(route: String?, searchParents: Boolean): NavDestination? =
        delegate.findNode(route, searchParents)

    public fun findNodeInHierarchy(
        resId: Int,
        lastVisited: NavDestination?,
        searchChildren: Boolean,
        matchingDest: NavDestination?
    ): NavDestination? =
        delegate.findNodeInHierarchy(resId, lastVisited, searchChildren, matchingDest)

    public fun setStartDestination(startDestRoute: Any) {
        delegate.setStartDestination(startDestRoute)
    }

    public fun setStartDestination(
        serializer: KSerializer<*>,
        parseRoute: (NavDestination) -> String
    ) {
        delegate.setStartDestination(serializer, parseRoute)
    }

    override fun matchDeepLink(navDeepLinkRequest: NavDeepLinkRequest): NavDestination.DeepLinkMatch? {
        // The graph's own match is computed by NavDestination first and handed to the delegate
        // with the request, which returns the final result.
        val directMatch = super.matchDeepLink(navDeepLinkRequest)
        return delegate.matchDeepLink(directMatch, navDeepLinkRequest)
    }

    public fun matchDeepLinkComplete(
        navDeepLinkRequest: NavDeepLinkRequest,
        searchChildren: Boolean,
        searchParent: Boolean,
        lastVisited: NavDestination?
    ): NavDestination.DeepLinkMatch? {
        val directMatch = super.matchDeepLink(navDeepLinkRequest)
        return delegate.matchDeepLinkComplete(
            directMatch,
            navDeepLinkRequest,
            searchChildren,
            searchParent,
            lastVisited
        )
    }

    public fun matchRouteComplete(
        route: String,
        searchChildren: Boolean,
        searchParent: Boolean,
        lastVisited: NavDestination?
    ): NavDestination.DeepLinkMatch? =
        delegate.matchRouteComplete(route, searchChildren, searchParent, lastVisited)

    final override fun iterator(): MutableIterator<NavDestination> = delegate.iterator()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NavGraph) return false
        // Graphs are equal when NavDestination equality holds, they hold the same number of nodes,
        // share startDestinationId, and every node here equals the node under the same id in the
        // other graph.
        return (
            super.equals(other) &&
                nodes.size() == other.nodes.size() &&
                startDestinationId == other.startDestinationId &&
                nodes.valueIterator().asSequence().all { it == other.nodes[it.id] }
            )
    }

    override fun hashCode(): Int {
        // Seeds with startDestinationId and mixes in each key and node in index order, the same
        // fields equals compares besides super.
        var result = startDestinationId
        val nodes = nodes
        val size = nodes.size()
        for (index in 0 until size) {
            result = 31 * result + nodes.keyAt(index)
            result = 31 * result + nodes.valueAt(index).hashCode()
        }
        return result
    }

    override fun toString(): String = buildString {
        append(super.toString())
        // Route lookup is tried before id lookup; when neither finds a node, the fallback prints
        // the route, then startDestIdName, then the raw id in hex, e.g. 255 prints as 0xff.
        val startDestination = findNode(startDestinationRoute)
            ?: findNode(startDestinationId)
        append(" startDestination=")
        if (startDestination == null) {
            if (startDestinationRoute != null) {
                append(startDestinationRoute)
            } else if (delegate.startDestIdName != null) {
                append(delegate.startDestIdName)
            } else {
                append("0x${Integer.toHexString(delegate.startDestId)}")
            }
        } else {
            append("{")
            append(startDestination.toString())
            append("}")
        }
    }

    public companion object {

        // Starts at this graph and descends into the start destination of each nested graph.
        public fun NavGraph.childHierarchy(): Sequence<NavDestination> =
            generateSequence<NavDestination>(this) {
                if (it is NavGraph) it.findNode(it.startDestinationId) else null
            }

        /**
         * For graph A whose start is graph B whose start is C, the sequence is A, B, C and C is
         * returned; if a graph's start id finds no node, the walk ends at that graph.
         */
        public fun NavGraph.findStartDestination(): NavDestination = childHierarchy().last()
    }
}
