/*
 * Gson type token describing a string-keyed map whose values are string-to-string LinkedTreeMaps.
 */
package uz.click.evo.data.repository

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

class ParseOfflineDictionaryTypeToken :
    TypeToken<LinkedTreeMap<String, LinkedTreeMap<String, String>>>()
