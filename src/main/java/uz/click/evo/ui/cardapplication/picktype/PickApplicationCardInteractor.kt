/*
 * Defines the data operations for the card-type picker: fetching the directory and the banks for a
 * card type, region and city. Results come as Single or Flowable, except getBanksLocal, which
 * returns a plain list. updateBanks takes several card types at once and reports its result as a
 * Boolean.
 */
package uz.click.evo.ui.cardapplication.picktype

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.dto.cardapplication.CardApplicationDirectoryDto
import uz.click.evo.data.local.entity.CardApplicationBank

interface PickApplicationCardInteractor {
    fun getDirectoryLocal(): Single<CardApplicationDirectoryDto>
    fun getDirectory(): Flowable<CardApplicationDirectoryDto>
    fun getBanksLocalRX(cardType: String, region: Long, city: Long): Single<List<CardApplicationBank>>
    fun getBanksLocal(cardType: String, region: Long, city: Long): List<CardApplicationBank>
    fun getBanks(cardType: String, region: Long, city: Long): Flowable<List<CardApplicationBank>>
    fun getBanksSingle(cardType: String, region: Long, city: Long): Single<List<CardApplicationBank>>
    fun updateBanks(cardTypes: List<String>, region: Long, city: Long): Single<Boolean>
}
