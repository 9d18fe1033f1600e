/*
 * Wraps a SavedStateRegistryImpl, exposes it as a SavedStateRegistry and forwards attach, restore
 * and save calls to it. The companion create builds the impl with a callback that adds a Recreator
 * observer to the owner's lifecycle.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

public class SavedStateRegistryController private constructor(private val registry: SavedStateRegistryImpl) {
	public val savedStateRegistry: SavedStateRegistry = SavedStateRegistry(registry)

	fun performAttach() {
		registry.performAttach()
	}

	fun performRestore(savedState: Bundle?) {
		registry.performRestore(savedState)
	}

	fun performSave(outBundle: Bundle) {
		registry.performSave(outBundle)
	}

	public companion object {
		@JvmStatic
		fun create(owner: SavedStateOwner): SavedStateRegistryController {
            val persister = SavedStateRegistryImpl(
                owner,
                { attachRecreator(owner) }
            )
            return SavedStateRegistryController(persister)
		}

		private fun attachRecreator(owner: SavedStateOwner) {
			owner.lifecycle.addObserver(Recreator(owner))
		}
	}
}
