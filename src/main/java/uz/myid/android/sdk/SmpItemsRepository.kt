package uz.myid.android.sdk

import uz.click.evo.data.remote.response.smp.SmpTopics
import uz.click.evo.data.remote.servicies.PaymentService

/** The SMP home's items (important events, auto and house blocks, their states and counters) from the server. */
class SmpItemsRepository(private val paymentService: PaymentService) {

    suspend fun loadItems(): SmpTopics = paymentService.getSmpTopics()
}
