/*
 * Bundles the data for one screen: payload, data source and sink, configuration, metadata, items
 * and extras. Most of these are exposed through plain getters. items is the only field that is not
 * final.
 */
package uz.myid.android.sdk;

import java.util.List;

public final class ScreenData {
    public List items;
    public final ScreenConfig config;
    public final Object payload;
    public final List extras;
    public final ScreenMeta meta;
    public final DataSink sink;
    public final DataSource source;

    public ScreenData(AbstractSdkComponent parent, Object payload, DataSource source, DataSink sink, ScreenConfig config, List items, ScreenMeta meta, List extras) {
        this.payload = payload;
        this.source = source;
        this.sink = sink;
        this.config = config;
        this.items = items;
        this.meta = meta;
        this.extras = extras;
    }

    public final ScreenConfig getConfig() {
        return this.config;
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final DataSource getSource() {
        return this.source;
    }

    public final DataSink getSink() {
        return this.sink;
    }

    public final List getItems() {
        return this.items;
    }

    public final ScreenMeta getMeta() {
        return this.meta;
    }

    public final AbstractSdkComponent getParent() {
        return null;
    }
}
