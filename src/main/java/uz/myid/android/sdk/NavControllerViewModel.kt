/*
 * Keeps one ViewModelStore per back stack entry id, creating it the first time that id is
 * resolved. Stores are cleared one at a time through clearStore, or all together when this
 * ViewModel is cleared.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelProvider

class NavControllerViewModel : BaseViewModel4(), ResourceResolver {
    private val viewModelStores = mutableMapOf<String, ViewModelStore>()

    override fun resolve(backStackEntryId: String): ViewModelStore {
        return viewModelStores.getOrPut(backStackEntryId) { ViewModelStore() }
    }

    override fun onCleared() {
        // Each store is cleared before the map is emptied, so view models held by entries still
        // present are released too.
        viewModelStores.values.forEach { viewModelStore ->
            viewModelStore.clear()
        }
        viewModelStores.clear()
    }

    fun clearStore(backStackEntryId: String) {
        viewModelStores.remove(backStackEntryId)?.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        // The identity hash is printed unsigned in hex, then the entry ids are listed, separated
        // by commas.
        sb.append(toUnsignedValue(identityHashCode(this)).toString(16))
        sb.append("} ViewModelStores (")
        val sep = viewModelStores.keys.iterator()
        while (sep.hasNext()) {
            sb.append(sep.next())
            if (sep.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object Factory {
        fun getInstance(viewModelStore: ViewModelStore): NavControllerViewModel =
            ViewModelProvider.create(viewModelStore, getFactory())[NavControllerViewModel::class]
    }
}
