package uz.myid.android.sdk

/**
 * The older root's interactor (SuspendActions, MainViewModel's interactor): start() loads the
 * "more" section's menu (the mini apps) from the server into the menu store the mini-apps tab
 * reads. Its other members (the current user, the widgets count and the menu counts) are read by
 * MainViewModel from CardsRepository directly, so nothing calls them and they are not joined.
 */
class MainMenuInteractor(private val menuRepository: MenuV2Repository) : SuspendActions {

    override suspend fun start(): Any? {
        menuRepository.sync()
        return Unit
    }

    override suspend fun pause(): Any? = notJoined()

    override suspend fun resume(): Any? = notJoined()

    override suspend fun stop(): Any? = notJoined()

    private fun notJoined(): Nothing = throw UnsupportedOperationException("no caller of this interactor call is in the build")
}
