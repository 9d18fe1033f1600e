package uz.click.evo.data.utils.network

/**
 * Data on its way from the local store and the server: LOADING carries the cached data while the
 * server is asked, SUCCESS the data stored after the server answered.
 */
data class Resource<out T>(val status: Status, val data: T?) {

    enum class Status { LOADING, SUCCESS }

    companion object {
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)
    }
}
