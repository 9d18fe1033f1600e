/*
 * Declares the card-application data source. It offers a directory and bank lists filtered by card
 * type, region and city, each in several call styles, and a call that sends an application.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.dto.cardapplication.CardApplicationDirectoryDto
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest

interface CardApplicationRepository {
    fun getDirectory(): Flowable<CardApplicationDirectoryDto>
    fun getDirectoryLocal(): Single<CardApplicationDirectoryDto>
    fun addCard(addCardApplicationRequest: AddCardApplicationRequest): Single<Response<Void>>

    fun getBanks(
        cardType: String,
        region: Long,
        city: Long): Flowable<List<CardApplicationBank>>

    fun getBanksSingle(
        cardType: String,
        region: Long,
        city: Long): Single<List<CardApplicationBank>>

    /**
     * Returns a plain list, so the work runs on the calling thread, whereas getBanksLocalRX takes
     * the same arguments and returns a Single.
     */
    fun getBanksLocal(cardType: String,
                      region: Long,
                      city: Long): List<CardApplicationBank>

    fun getBanksLocalRX(cardType: String,
                        region: Long,
                        city: Long): Single<List<CardApplicationBank>>

    /**
     * This takes a list of card types, while the getters take one cardType.
     */
    fun updateBanks(cardTypes: List<String>, region: Long, city: Long): Single<Boolean>
}
