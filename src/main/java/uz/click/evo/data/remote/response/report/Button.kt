package uz.click.evo.data.remote.response.report

import uz.myid.android.sdk.zaa

/**
 * Both properties are non-null with no defaults, so every Button needs a text and a url.
 */
data class Button(
    @field:zaa(name = "text")
    val text: String,
    @field:zaa(name = "url")
    val url: String
)
