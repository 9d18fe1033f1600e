package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Being a Set, the value holds each service string at most once.
 */
internal fun icc.setFavoriteServices(value: Set<String>) {
    k(SettingsDataStoreImpl.FAVORITE_SERVICES_KEY, value)
}
