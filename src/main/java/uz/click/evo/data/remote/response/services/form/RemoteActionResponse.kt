/*
 * Wraps one hash map of untyped, nullable values keyed by string.
 */
package uz.click.evo.data.remote.response.services.form

data class RemoteActionResponse(
    var actions: HashMap<String, Any?> = hashMapOf()
)
