package uz.myid.android.sdk

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import uz.click.evo.data.core.AppServiceGenerator

/**
 * The assistant's server, for WebSocketChatClient: its chat socket (WebSocketClient, "ws"), its
 * speech socket (TtsWebSocketClient, "tts/stream") and its REST threads API (ThreadsApi), all
 * under [baseUrl]. No setting in the code names this server, so the address is chosen here; like
 * AppServiceGenerator.endpoint it is read when the component first builds the chat's repository.
 */
object AssistantServer {
    var baseUrl: String = "https://ai.wallet.example/"

    val client: OkHttpClient by lazy { OkHttpClient() }

    fun threadsApi(): ThreadsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(AppServiceGenerator.appMoshi))
        .build()
        .create(ThreadsApi::class.java)
}
