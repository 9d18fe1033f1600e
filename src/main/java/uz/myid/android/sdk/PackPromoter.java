/*
 * Promotes a stored pack from its source version to its target version. The source directory is
 * renamed onto the target path, storage clean-up for the target version is queued on an executor,
 * and then the active version is recorded, the cache entry dropped and the listener notified. A
 * failed existence check or rename throws CodedException carrying the request id, before any
 * store, cache or listener update.
 */
package uz.myid.android.sdk;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final RawConfig packStorage;
    public final ValueProvider eventsProvider;
    public final PackStore packDao;
    public final ValueProvider executorProvider;
    public final ProbabilityTable packCache;

    public PackPromoter(RawConfig packStorage, ValueProvider eventsProvider, PackStore packDao, ValueProvider executorProvider, ProbabilityTable packCache) {
        this.packStorage = packStorage;
        this.eventsProvider = eventsProvider;
        this.packDao = packDao;
        this.executorProvider = executorProvider;
        this.packCache = packCache;
    }

    public final void promotePack(PromotionRequest pack) {
        File file = this.packStorage.getPackDir(pack.packName, pack.sourceVersion, pack.storageKey);
        if (!file.exists()) {
            throw new CodedException(String.format("Cannot find pack files to promote for pack %s at %s", pack.packName, file.getAbsolutePath()), pack.requestId);
        }
        File targetFile = this.packStorage.getPackDir(pack.packName, pack.targetVersion, pack.storageKey);
        // Creates the target directory and its parents before the rename; the mkdirs result is not
        // checked.
        targetFile.mkdirs();
        if (!file.renameTo(targetFile)) {
            throw new CodedException(String.format("Cannot promote pack %s from %s to %s", pack.packName, file.getAbsolutePath(), targetFile.getAbsolutePath()), pack.requestId);
        }
        ValueProvider provider = this.executorProvider;
        final RawConfig rawConfig = this.packStorage;
        final PromotionRequest request = pack;
        // Clean-up of the storage runs off the calling thread
        ((Executor) provider.get()).execute(new Runnable() {
            @Override
            public final void run() {
                rawConfig.cleanUpPack(request.packName, request.targetVersion, request.storageKey);
            }
        });
        this.packDao.setActiveVersion(pack.packName, pack.targetVersion, pack.storageKey);
        this.packCache.invalidate(pack.packName);
        ((PromotionListener) this.eventsProvider.get()).onPromoted(pack.requestId, pack.packName);
    }

}
