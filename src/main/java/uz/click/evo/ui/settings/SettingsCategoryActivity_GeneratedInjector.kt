package uz.click.evo.ui.settings

/**
 * The activity component injects SettingsCategoryActivity through this entry point.
 */
interface SettingsCategoryActivity_GeneratedInjector {
    fun injectSettingsCategoryActivity(activity: SettingsCategoryActivity)
}
