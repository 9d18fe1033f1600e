package uz.click.evo.data.repository

import com.app.basemodule.utils.RandomUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.myhome.MyHomeImageEntity
import uz.click.evo.data.remote.response.myhomeV2.MyHomeImagesResponse
import uz.myid.android.sdk.HomeImageRepository

/**
 * The images a home can take (the home's create/edit form), from the server method HomeApi2 names
 * "myhome.v2.default.images.get"; kept in memory (my_home_images_table has no DAO in the build).
 */
class MyHomeImagesRepositoryImpl(
    private val imagesApi: ImagesApi = AppServiceGenerator.getRetrofitInstance().create(ImagesApi::class.java),
) : HomeImageRepository {

    interface ImagesApi {
        @POST("myhome.v2.default.images.get")
        suspend fun getImages(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MyHomeImagesResponse>
    }

    private val images = MutableStateFlow<List<MyHomeImageEntity>>(emptyList())

    override suspend fun fetchImages() {
        images.value = imagesApi.getImages().map { MyHomeImageEntity(image = it.image, imageId = it.id) }
    }

    override fun observeImages(): Flow<List<MyHomeImageEntity>> = images
}
