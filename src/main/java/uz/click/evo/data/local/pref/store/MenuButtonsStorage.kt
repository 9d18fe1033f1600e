package uz.click.evo.data.local.pref.store

/**
В этом файле будем хранить все наши кнопки вынесеных пунктов.
 */
interface MenuButtonsStorage {
    /**
     * Nullable, so callers must handle no stored value.
     */
    var clickBusiness: String?
}
