/*
 * Request body for account creation, sending a machine id and a fingerprint map.
 */
package uz.tbm.antifraudmobilesdk.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
data class CreateAccountRequest(
    @SerializedName("machineId")
    val machineId: String,
    
    @SerializedName("fingerprint")
    val fingerprint: HashMap<String, Any>
)
