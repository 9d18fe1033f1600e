/*
 * Combines several DataLoaders: load takes one fetcher from each loader that accepts the model and
 * wraps them in a MultiFetcher. The MultiFetcher tries them in list order, moving on when one
 * fails or delivers null, and fails only after the last one. Exception lists are borrowed from the
 * shared ObjectPool in fetch and returned in cleanup.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MultiModelLoader implements DataLoader {
    public final List<DataLoader> modelLoaders;
    public final ObjectPool pool;

    /**
     * Serves as the callback of each inner fetcher; priority and dataCallback are kept so
     * fetchNext can start the next fetcher with the same arguments.
     */
    public static class MultiFetcher implements Fetcher, Fetcher.Callback {
        public Fetcher.Callback dataCallback;
        public int currentIndex;
        public final List<Fetcher> fetchers;
        public boolean isCancelled;
        public final ObjectPool listPool;
        public List<Exception> exceptions;
        public FetchPriority priority;

        public MultiFetcher(List<Fetcher> list, ObjectPool objectPool) {
            this.listPool = objectPool;
            // Must not be empty, since getDataClass and getSourceType read element 0.
            Checks.checkNotEmpty(list);
            this.fetchers = list;
            this.currentIndex = 0;
        }

        public final void fetchNext() {
            if (this.isCancelled) {
                return;
            }
            // With three fetchers, index 0 or 1 moves on, while at index 2 the chain ends and the
            // caller's callback gets a LoadException.
            if (this.currentIndex < this.fetchers.size() - 1) {
                this.currentIndex++;
                fetch(this.priority, this.dataCallback);
            } else {
                Checks.checkNotNull(this.exceptions);
                this.dataCallback.onFailed(new LoadException("Fetch failed", new ArrayList(this.exceptions)));
            }
        }

        @Override
        public Class getDataClass() {
            return this.fetchers.get(0).getDataClass();
        }

        @Override
        public void onFailed(Exception exc) {
            ((List) Checks.checkNotNull(this.exceptions)).add(exc);
            fetchNext();
        }

        @Override
        public void fetch(FetchPriority priority, Fetcher.Callback callback) {
            this.priority = priority;
            this.dataCallback = callback;
            this.exceptions = (List) this.listPool.acquire();
            this.fetchers.get(this.currentIndex).fetch(priority, this);
            // If cancel ran while the inner fetch was starting, cancel again so the fetcher just
            // started also stops.
            if (this.isCancelled) {
                cancel();
            }
        }

        @Override
        public void cancel() {
            // The flag is set first so fetchNext starts no further fetcher.
            this.isCancelled = true;
            Iterator<Fetcher> it = this.fetchers.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
        }

        @Override
        public void cleanup() {
            // The field is cleared after release so the list is not returned twice; every inner
            // fetcher is cleaned, not only the current one.
            List<Exception> list = this.exceptions;
            if (list != null) {
                this.listPool.release(list);
            }
            this.exceptions = null;
            Iterator<Fetcher> it = this.fetchers.iterator();
            while (it.hasNext()) {
                it.next().cleanup();
            }
        }

        @Override
        public DataSourceType getSourceType() {
            return this.fetchers.get(0).getSourceType();
        }

        @Override
        public void onReady(Object obj) {
            // Null data counts as a miss, not an error: the next fetcher is tried without
            // recording an exception.
            if (obj != null) {
                this.dataCallback.onReady(obj);
            } else {
                fetchNext();
            }
        }
    }

    public MultiModelLoader(List list, ObjectPool objectPool) {
        this.modelLoaders = list;
        this.pool = objectPool;
    }

    @Override
    public boolean canLoad(Object obj) {
        Iterator<DataLoader> it = this.modelLoaders.iterator();
        while (it.hasNext()) {
            if (it.next().canLoad(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public DataLoader.Result load(Object obj, int width, int height, DecodeOptions decodeOptions) {
        int size = this.modelLoaders.size();
        ArrayList arrayList = new ArrayList(size);
        DigestContributor digestContributor = null;
        for (int index = 0; index < size; index++) {
            DataLoader loader = this.modelLoaders.get(index);
            if (loader.canLoad(obj)) {
                DataLoader.Result loadResult = loader.load(obj, width, height, decodeOptions);
                if (loadResult != null) {
                    // Each accepted result overwrites the key, so the key returned is the last
                    // producing loader's.
                    digestContributor = loadResult.key;
                    arrayList.add(loadResult.fetcher);
                }
            }
        }
        // Null when no loader produced a result.
        if (arrayList.isEmpty() || digestContributor == null) {
            return null;
        }
        return new DataLoader.Result(digestContributor, new MultiFetcher(arrayList, this.pool));
    }

    @Override
    public String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.modelLoaders.toArray()) + '}';
    }
}
