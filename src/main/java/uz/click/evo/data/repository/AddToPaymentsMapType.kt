/*
 * Gson type token capturing HashMap<String, Any> so its generic type survives erasure.
 */
package uz.click.evo.data.repository

import com.google.gson.reflect.TypeToken

class AddToPaymentsMapType : TypeToken<HashMap<String, Any>>()
