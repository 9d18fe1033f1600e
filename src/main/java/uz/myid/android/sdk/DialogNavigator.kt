package uz.myid.android.sdk

/**
 * Navigator that navigates through [DialogDestination]s.
 */
@NavEntry.Name("dialog")
public class DialogNavigator : NavEntry("dialog") {

    override fun navigate(
        entries: List<NavStackEntry>,
        navOptions: NavigationOptions?,
        navigatorExtras: NavEntry.Extras?
    ) {
        // Entries are pushed in list order; navOptions and navigatorExtras play no part.
        entries.forEach { entry ->
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)

        // We've popped anything above the [popUpTo] so remove it completely from the
        // transitions in progress
        val index = state.transitionsInProgress.value.indexOf(popUpTo)
        // Removes entries after popUpTo's position in transitionsInProgress. If popUpTo is not
        // there, indexOf returns -1 and every entry still in progress is removed.
        state
            .transitionsInProgress
            .value
            .forEachIndexed { savedBackStackIndex, entry ->
                if (savedBackStackIndex > index) {
                    removeEntry(entry)
                }
            }
    }

    override fun createDestination(): DialogDestination {
        return DialogDestination(this, content = DialogContentHolder.defaultContent())
    }

    /**
     * [DestinationNode] specific to [DialogNavigator]
     */
    public class DialogDestination public constructor(
        navigator: DialogNavigator,
        public val dialogProperties: WindowParams = WindowParams(),
        public val content: Function3<*, *, *, *>
    ) : DestinationNode(navigator), FloatingDestination

    internal val backStack: StateStream<List<NavStackEntry>>
        get() = state.backStack

    /**
     * Entries whose transitions are currently in progress.
     */
    internal val transitionsInProgress: StateStream<List<NavStackEntry>>
        get() = state.transitionsInProgress

    /**
     * Completely removes a dialog from this navigator's state.
     */
    internal fun removeEntry(entry: NavStackEntry) {
        state.remove(entry)
    }

    /**
     * Dismisses the dialog.
     */
    internal fun dismissEntry(backStackEntry: NavStackEntry) {
        // Pops without keeping the entry's saved state.
        popBackStack(backStackEntry, false)
    }

    public companion object
}
