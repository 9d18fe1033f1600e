/*
 * Forwards every picker request to one lazily created card application repository. It adds
 * subscribeOn(Schedulers.io()) to each reactive result, so the repository work starts on an IO
 * thread rather than on the subscriber's thread. getBanksLocal is the one method without a
 * scheduler and blocks its caller for as long as the repository takes.
 */
package uz.click.evo.ui.cardapplication.picktype

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.local.dto.cardapplication.CardApplicationDirectoryDto
import uz.click.evo.data.local.entity.CardApplicationBank
import uz.click.evo.data.repository.CardApplicationRepository
import uz.click.evo.data.repository.CardApplicationRepositoryImpl

class PickApplicationCardInteractorImpl : PickApplicationCardInteractor {
    /**
     * The repository is created on first access and then shared by every method of this instance.
     */
    val cardApplicationRepository: CardApplicationRepository by lazy { CardApplicationRepositoryImpl() }

    override fun getDirectoryLocal(): Single<CardApplicationDirectoryDto> =
        cardApplicationRepository.getDirectoryLocal().subscribeOn(Schedulers.io())

    override fun getDirectory(): Flowable<CardApplicationDirectoryDto> =
        cardApplicationRepository.getDirectory().subscribeOn(Schedulers.io())

    override fun getBanksLocalRX(cardType: String, region: Long, city: Long): Single<List<CardApplicationBank>> =
        cardApplicationRepository.getBanksLocalRX(cardType, region, city).subscribeOn(Schedulers.io())

    /**
     * No scheduler is applied here, so this call runs synchronously on whichever thread invokes
     * it.
     */
    override fun getBanksLocal(cardType: String, region: Long, city: Long): List<CardApplicationBank> =
        cardApplicationRepository.getBanksLocal(cardType, region, city)

    override fun getBanks(
        cardType: String,
        region: Long,
        city: Long
    ): Flowable<List<CardApplicationBank>> =
        cardApplicationRepository.getBanks(cardType, region, city).subscribeOn(Schedulers.io())

    /**
     * Passes the repository's Boolean through unchanged instead of mapping the reply to a
     * constant.
     */
    override fun updateBanks(
        cardTypes: List<String>,
        region: Long,
        city: Long
    ): Single<Boolean> =
        cardApplicationRepository.updateBanks(cardTypes, region, city)
            .subscribeOn(Schedulers.io())

    override fun getBanksSingle(
        cardType: String,
        region: Long,
        city: Long
    ): Single<List<CardApplicationBank>> =
        cardApplicationRepository.getBanksSingle(cardType, region, city)
            .subscribeOn(Schedulers.io())
}
