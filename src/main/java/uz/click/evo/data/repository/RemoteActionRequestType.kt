/*
 * Gson type token for HashMap<String, Any>, used to parse remote-action replies.
 */
package uz.click.evo.data.repository

import com.google.gson.reflect.TypeToken

class RemoteActionRequestType : TypeToken<HashMap<String, Any>>()
