/*
 * Gson type token capturing List<String> so the element type survives erasure.
 */
package uz.click.evo.data.repository

import com.google.gson.reflect.TypeToken

class WrapFineDataListType : TypeToken<List<String>>()
