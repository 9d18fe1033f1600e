package uz.click.evo.ui.settings.shake

/**
 * The activity component injects SettingsShakeActionActivity through this entry point.
 */
interface SettingsShakeActionActivity_GeneratedInjector {
    fun injectSettingsShakeActionActivity(activity: SettingsShakeActionActivity)
}
