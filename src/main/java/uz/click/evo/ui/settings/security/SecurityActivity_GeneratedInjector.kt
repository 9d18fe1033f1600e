package uz.click.evo.ui.settings.security

/**
 * The activity component injects SecurityActivity through this entry point.
 */
interface SecurityActivity_GeneratedInjector {
    fun injectSecurityActivity(activity: SecurityActivity)
}
