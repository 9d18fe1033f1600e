package uz.click.evo.ui.offline.transfers

/**
 * The activity component injects OfflineTransfersActivity through this entry point.
 */
interface OfflineTransfersActivity_GeneratedInjector {
    fun injectOfflineTransfersActivity(activity: OfflineTransfersActivity)
}
