/*
 * Runs form rules written as JsonLogic expressions. Each condition names activator fields, and
 * when an event comes from one of them the evaluator builds an input map from every form element's
 * value and evaluates the condition's method against it. It then writes the result into element
 * options. A "remote" action instead sends the input to the remote repository in a coroutine and
 * merges the returned options back on the main dispatcher, reporting progress through
 * loadingState. Construction itself evaluates the conditions for the onLoad event, so elements,
 * conditions and scope must be ready when the object is created.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.data.remote.response.services.form.Condition
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.repository.RemoteActionRepository
import uz.click.evo.ui.pay.form.FormLifecycle

class ConditionEvaluator(private val conditions: ArrayList<Condition>, private val elements: ArrayList<ArrayList<FormElement>>, val sectionId: Int, val formId: Int, private val disableRemote: Boolean, private val scope: CoroutineScope, val remoteSource: RemoteActionRepository) {

    /**
     * Created on first use and shared by all conditions.
     */
    private val jsonLogic by lazy { JsonLogic() }
    /**
     * Keyed by condition index, so a new trigger for the same condition cancels its earlier
     * request instead of letting an older response arrive later.
     */
    private var remoteJobs = HashMap<Int, Job>()
    /**
     * True while a remote request runs. Success or failure sets it false; a cancelled request
     * leaves it alone, because its replacement has already set it true.
     */
    var loadingState = StateLiveData<Boolean>()
        private set

    /**
     * Runs after the property initializers above, which it needs; placed above them it would meet
     * an uninitialized remoteJobs or loadingState.
     */
    init {
        evaluateConditions(null, FormLifecycle.onLoad.methodName, FormLifecycle.onLoad)
    }

    /**
     * An element adds its name only when its value is non-null, and adds "<name>_extra" only for a
     * non-empty extraValue. The trigger key is always set to true.
     */
    private fun generateInput(formElements: ArrayList<ArrayList<FormElement>>, trigger: FormLifecycle): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()

        formElements.forEach { array ->
            array.forEach {
                if (it.value.value != null) result[it.name] = it.value.value
                if (it.extraValue?.isNotEmpty() == true) result["${it.name}_extra"] = it.extraValue
            }
        }
        // Written after the element values, so it overrides an element whose name equals the
        // trigger's method name.
        result[trigger.methodName] = true

        Logger.tag("jsonlogic_log").log("generateInputJson: %s", result.toString())
        return result
    }

    /**
     * Handles conditions that list activator, or that have an activator starting with
     * "<activator>_extra.", against one fresh input snapshot; component is not read, and trigger
     * only chooses which flag goes into the input.
     */
    fun evaluateConditions(component: Any?, activator: String, trigger: FormLifecycle = FormLifecycle.onResume) {

        Logger.tag("jsonlogic_log").log(">>>>>>>>>")
        Logger.tag("jsonlogic_log").log("conditions: %s", conditions.toString())

        if (conditions.isEmpty()) return

        val input = generateInput(elements, trigger)

        conditions.forEachIndexed { i, condition ->
            Logger.tag("jsonlogic_log").log("--> %s", i.toString())
            var index = condition.activators.indexOf(activator)

            // Example: activator "card" matches "card_extra.number"; such a match skips the
            // missing-value check below.
            val extraFinded = condition.activators.find { it.startsWith("${activator}_extra.") } != null

            Logger.tag("jsonlogic_log").log("index: %s", index.toString())
            Logger.tag("jsonlogic_log").log("extra_finded: %s", extraFinded)

            if (index != -1 || extraFinded) {
                // Skip the condition unless every activator has an input value (not required for extra activators)
                var next = !(0 until condition.activators.size).all { _index ->
                    if (!extraFinded) {
                        if (input[condition.activators[_index]] != null) return@all true
                        false
                    } else {
                        true
                    }
                }

                // Example: activators ["amount","card"] with only amount set give next = true, so
                // the condition is skipped unless an extra activator matched.
                if (!next) {
                    Logger.tag("jsonlogic_log").log("method: %s", condition.method)

                    val methodResult = jsonLogic.evaluate(condition.method, input)
                    Logger.tag("jsonlogic_log").log("method result: %s", *arrayOf(methodResult))
                    // A null result runs no action for this condition.
                    if (methodResult == null) {
                        Logger.tag("jsonlogic_log").log("<--* %s", i.toString())
                        return@forEachIndexed
                    }

                    when (condition.action) {
                        "remote" -> {
                            // Only a result of exactly true starts a request; any other value, or
                            // disabled remote, does nothing.
                            if (methodResult == true && disableRemote.not()) {
                                loadingState.value = true

                                try {
                                    remoteJobs[i]?.cancel()
                                    remoteJobs[i] = scope.launch {
                                        try {
                                            @Suppress("UNCHECKED_CAST")
                                            val value = remoteSource.remoteAction(sectionId, formId, input as HashMap<String, Any>, condition.setTo).await()
                                            // The response and loading state are applied on the
                                            // main dispatcher because they reach LiveData and
                                            // element listeners.
                                            withContext(Dispatchers.Main) {
                                                Logger.tag("jsonlogic_log").log("remote value: $value")
                                                loadingState.value = false
                                                value.entries.forEach(::applyEntry)
                                            }
                                        } catch (e: Exception) {
                                            // Rethrown so the coroutine ends as cancelled and the
                                            // loading flag stays with the replacing request.
                                            if (e is CancellationException) throw e
                                            withContext(Dispatchers.Main) {
                                                loadingState.value = false
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Covers a failure while launching; errors inside the request
                                    // are handled in the coroutine.
                                    loadingState.value = false
                                }
                            }
                        }
                        "update" -> {
                            // "update" and any other action both write the result into each setTo
                            // target.
                            condition.setTo.forEach {
                                setValue(it, methodResult)
                            }
                        }
                        else -> {
                            condition.setTo.forEach {
                                setValue(it, methodResult)
                            }
                        }
                    }
                    Logger.tag("jsonlogic_log").log("<-- %s", i.toString())
                }
            } else {
                Logger.tag("jsonlogic_log").log("<-- %s", i.toString())
            }
        }
        Logger.tag("jsonlogic_log").log("<<<<<<<<<")
    }

    /**
     * Example: key "card.visible" sets options["visible"] on every element named card and notifies
     * it; a key without a dot is ignored, and for "a.b.c" only "b" is used.
     */
    private fun setValue(key: String, value: Any) {
        Logger.tag("jsonlogic_log").log("%s%s", "setValue: $key = ", value.toString())
        val split = key.split(".")
        if (split.size < 2) return
        elements.forEach { array ->
            array.forEach {
                if (it.name == split[0]) {
                    it.options[split[1]] = value
                    it.updateListener?.update(split[1])
                }
            }
        }
    }

    /**
     * The entry key names the element, and its value maps option names to new values.
     */
    private fun applyEntry(entry: Map.Entry<String, Any>) {
        elements.forEach { array ->
            array.forEach { formElement ->
                if (formElement.name == entry.key) {
                    // A value that is not a map changes nothing.
                    val objects = entry.value as? Map<String, Any>
                    objects?.forEach {
                        formElement.options[it.key] = it.value
                        formElement.updateListener?.update(it.key)
                    }
                }
            }
        }
    }

}
