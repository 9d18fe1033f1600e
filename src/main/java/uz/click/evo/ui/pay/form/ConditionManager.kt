/*
 * Evaluates JsonLogic conditions against the current values of a form's elements and writes the
 * results back into those elements' options. onValueChange builds a flat data map from element
 * values, extra values and a lifecycle flag. It then evaluates each condition whose activators
 * mention the changed name. "update" and unrecognised actions write the result into the option
 * named by each setTo target; "remote" with a true result calls the repository, and the returned
 * maps fill matching elements. Construction runs one pass for onLoad, and remote calls are tracked
 * per condition index.
 */
package uz.click.evo.ui.pay.form

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.mainThread
import com.google.gson.internal.LinkedTreeMap
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import uz.click.evo.data.remote.response.services.form.Condition
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.data.repository.RemoteActionRepository
import uz.click.evo.data.repository.RemoteActionRepositoryImpl
import uz.myid.android.sdk.JsonLogic

class ConditionManager(val conditions: ArrayList<Condition>, val formElements: ArrayList<ArrayList<FormElement>>, val serviceId: Int, val step: Int, val offline: Boolean = false) {

    val jsonLogic: JsonLogic by lazy { JsonLogic() }
    val remoteActionRepository: RemoteActionRepository by lazy { RemoteActionRepositoryImpl() }
    /**
     * Keyed by condition index: a new remote call for the same condition disposes the pending one,
     * so only the latest response for that condition is applied.
     */
    var mapDisposable: HashMap<Int, Disposable> = HashMap()
    /**
     * Posted true before a remote call starts and false when it succeeds or fails; postValue lets
     * this be set from any thread.
     */
    var loading = MutableLiveData<Boolean>()

    init {
        // Runs once at construction with activator "ON_START", which generateHashMap also sets to
        // true, so conditions listing ON_START as an activator are evaluated when the form loads.
        onValueChange(null, FormLifecycle.onLoad.methodName, FormLifecycle.onLoad)
    }

    /**
     * The default onResume puts ON_RESUME = true into the data map, so calls without an explicit
     * method evaluate conditions as resume-time changes.
     */
    fun onValueChange(value: Any?, activatorName: String, method: FormLifecycle = FormLifecycle.onResume) {
        Log.d("jsonlogic_log", ">>>>>>>>>")
        Log.d("jsonlogic_log", "conditions: $conditions")
        if (conditions.isEmpty()) {
            return
        }
        val generateHashMap = generateHashMap(formElements, method)
        conditions.forEachIndexed cons@{ index, condition ->
            Log.d("jsonlogic_log", "--> $index")
            val indexOfActivator = condition.activators.indexOf(activatorName)
            // an activator may refer to a field of the element's extra value ("<name>_extra.<field>")
            val indexOfExtra = condition.activators.indexOfFirst { it.contains(activatorName + "_extra.") } != -1
            Log.d("jsonlogic_log", "index: $indexOfActivator")
            Log.d("jsonlogic_log", "extra_finded: $indexOfExtra")
            // Unless an extra field matched, every activator must have a key in the map, and nulls
            // and empty extras are never added, so a condition with activators ["amount",
            // "ON_RESUME"] is skipped while amount has no value.
            if (indexOfActivator != -1 || indexOfExtra) {
                if (!indexOfExtra) {
                    for (i in 0 until condition.activators.size) {
                        if (generateHashMap[condition.activators[i]] == null) {
                            return@cons
                        }
                    }
                }
                Log.d("jsonlogic_log", "method: ${condition.method}")
                // The condition's method is the JsonLogic rule and generateHashMap is its data; a
                // null result skips this condition.
                val result = jsonLogic.evaluate(condition.method, generateHashMap)
                Log.d("jsonlogic_log", "method result: $result")

                if (result == null) {
                    Log.d("jsonlogic_log", "<--* $index")
                    return@cons
                }

                result.let {
                    when (condition.action) {
                        "update" -> {
                            condition.setTo.forEach { key ->
                                setValueAndUpdate(key, it)
                            }
                        }
                        "remote" -> {
                            // Only an exact Boolean true triggers the call, and never in offline
                            // mode.
                            if (it == true && !offline) {
                                loading.postValue(true)
                                mapDisposable[index]?.dispose()
                                // The whole data map and the setTo list are sent; each entry of
                                // the response map is applied by setValueAndUpdateFromHashMap.
                                mapDisposable[index] = remoteActionRepository.remoteAction(serviceId, step, generateHashMap as HashMap<String, Any>, condition.setTo)
                                        .subscribeOn(Schedulers.newThread())
                                        .mainThread()
                                        .subscribe({ value ->
                                            Log.d("jsonlogic_log", "remote value: $value")
                                            loading.postValue(false)
                                            value?.entries?.forEach { setValueAndUpdateFromHashMap(it) }
                                        }, {
                                            loading.postValue(false)
                                            it.printStackTrace()
                                        })
                            }

                        }
                        else -> {
                            // Any action other than "remote" behaves like "update".
                            condition.setTo.forEach { key ->
                                setValueAndUpdate(key, it)
                            }
                        }
                    }
                }
            }

            Log.d("jsonlogic_log", "<-- $index")
        }
        Log.d("jsonlogic_log", "<<<<<<<<<")
    }

    /**
     * Example: element amount with value 5000 and a non-empty extra value gives {"amount": 5000,
     * "amount_extra": <extra>, "ON_RESUME": true}; a later element with the same name overwrites
     * an earlier one.
     */
    private fun generateHashMap(formElement: ArrayList<ArrayList<FormElement>>, method: FormLifecycle): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        formElement.forEach {
            it.forEach {
                if (it.value.value != null) {
                    hashMap[it.name] = it.value.value
                }
                if (it.extraValue != null && it.extraValue!!.isNotEmpty()) {
                    hashMap[it.name + "_extra"] = it.extraValue
                }
            }
        }
        hashMap[method.methodName] = true
        Log.d("jsonlogic_log", "generateInputJson: ${hashMap}")
        return hashMap
    }

    private fun generateInputJson(formElement: ArrayList<ArrayList<FormElement>>): JSONObject {
        val json = JSONObject()
        formElement.forEach { formElements ->
            formElements.forEach {
                if (it.value.value != null) {
                    json.put(it.name, it.value.value)
                }
            }
        }
        Log.d("jsonlogic_log", "generateInputJson: ${json}")
        return json
    }

    /**
     * setTo has the form "<element>.<option>": "card.visible" stores the result in
     * options["visible"] of every element named card and notifies its listener with "visible".
     * Targets without a dot are ignored, and parts after the second are dropped.
     */
    private fun setValueAndUpdate(setTo: String, value: Any) {
        Log.d("jsonlogic_log", "setValue: $setTo = ${value.toString()}")
        val split = setTo.split(".")
        if (split.size < 2) return
        formElements.forEach {
            it.forEach {
                if (it.name == split[0]) {
                    (it.options)[split[1]] = value as Any?
                    it.updateListener?.update(split[1])
                }
            }
        }

    }

    /**
     * The entry key is an element name and its value must be a Gson LinkedTreeMap; any other value
     * type is ignored. Each inner key is stored into that element's options and passed to the
     * element's listener.
     */
    private fun setValueAndUpdateFromHashMap(value: Map.Entry<String, Any?>) {
        formElements.forEach {
            it.forEach { element ->
                if (element.name == value.key) {
                    val generatedMap = (value.value as? LinkedTreeMap<*, *>)
                    generatedMap?.entries?.forEach {
                        (it.value).let { v ->
                            (it.key).let { k ->

                                (element.options)[k as String] = v
                                element.updateListener?.update(k)
                            }
                        }

                    }
                }
            }
        }

    }


}
