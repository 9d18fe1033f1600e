/*
 * Declares conversions into config, frequency, form and targeting DTOs: the config comes from a
 * JSON string, the other three from Gson JsonObjects.
 */
package uz.myid.android.sdk;

import com.google.gson.JsonObject;

public interface DtoDeserializer {
    ConfigDto deserializeToConfigDtoBlank(String json);

    FrequencyDto deserializeToFrequencyDto(JsonObject jsonObject);

    FormDto deserializeToInAppFormDto(JsonObject jsonObject);

    TargetingDto deserializeToInAppTargetingDto(JsonObject jsonObject);
}
