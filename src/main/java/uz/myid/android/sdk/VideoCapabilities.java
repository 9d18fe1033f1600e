/*
 * Answers video quality and profile lookups for a camera, per dynamic range. The constructor
 * stacks profile providers over the camera's base provider, builds a CapabilityTable for each
 * supported range and keeps only tables that have at least one quality. Specified ranges are read
 * from that map; unspecified ranges are matched against the supported formats and memoized in a
 * second map. When no table applies, resolveMode returns QualityLevel.NONE, createItems returns an
 * empty list and the other resolvers return null.
 */
package uz.myid.android.sdk;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VideoCapabilities implements VideoCapabilitiesSource {
    public final ProfileProvider source;
    public final Map capabilitiesByFormat;
    public final Map lazyCapabilities;
    public final boolean enabled;

    public VideoCapabilities(int sourceType, DatabaseHandle cameraInfo, Mapper2 mapper) {
        this.capabilitiesByFormat = new HashMap();
        this.lazyCapabilities = new HashMap();
        // Only source types 0 and 1 are accepted. Type 1 adds a BackupProfileProvider layer built
        // with the default quality level and the DEFAULT range.
        ArgumentChecks.checkArgument(sourceType == 0 || sourceType == 1, "Not a supported video capabilities source: " + sourceType);
        ProfileProvider baseProvider = cameraInfo.getProfileProvider();
        ComponentList quirks = DeviceQuirkList.getAll();
        QualityOverrideProvider validatedProvider = new QualityOverrideProvider(baseProvider, quirks, cameraInfo, mapper);
        ProfileProvider backupProvider = sourceType == 1 ? new BackupProfileProvider(validatedProvider, QualityLevel.defaultLevel(), Collections.singleton(DynamicRangeSpec.DEFAULT), cameraInfo.getFeature(34), mapper) : validatedProvider;
        // Each layer wraps the one built before it, giving base, quality override, optional
        // backup, cached resolution, optional codec and then resolved.
        CachedResolutionProvider cachedProvider = new CachedResolutionProvider(backupProvider, quirks);
        ProfileProvider codecProvider = VideoCapabilities.hasCodecProfile(cameraInfo) ? new CodecProfileProvider(cachedProvider, mapper) : cachedProvider;
        ResolvedProfileProvider resolvedProvider = new ResolvedProfileProvider(codecProvider, cameraInfo, quirks);
        this.source = resolvedProvider;
        for(Object item: cameraInfo.getSupportedRanges()) {
            DynamicRangeSpec range = (DynamicRangeSpec)item;
            RangeProfiles rangeProfiles = new RangeProfiles(resolvedProvider, range);
            CapabilityTable table = new CapabilityTable(rangeProfiles);
            if(!table.getSupportedQualities().isEmpty()) {
                this.capabilitiesByFormat.put(range, table);
            }
        }
        this.enabled = cameraInfo.isEnabled();
    }

    public static boolean hasCodecProfile(DatabaseHandle cameraInfo) {
        for(Object item: cameraInfo.getSupportedRanges()) {
            DynamicRangeSpec range = (DynamicRangeSpec)item;
            // getFormat is compared with equals, so its boxed value must equal the Integer 3; a
            // single matching range is enough to add the codec layer.
            if(range.getFormat().equals(3) && range.getDepth() == 10) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List createItems(DynamicRangeSpec range) {
        CapabilityTable table = this.getCapabilitiesFor(range);
        return table == null ? new ArrayList() : table.getSupportedQualities();
    }

    public final CapabilityTable createCapabilities(DynamicRangeSpec range) {
        if(!RangeMatcher.matchesAny(range, this.getSupportedFormats())) {
            return null;
        }
        RangeProfiles rangeProfiles = new RangeProfiles(this.source, range);
        return new CapabilityTable(rangeProfiles);
    }

    public final CapabilityTable getCapabilitiesFor(DynamicRangeSpec range) {
        if(range.isSpecified()) {
            // Specified ranges are never built lazily, so one the constructor did not store gives
            // null.
            return (CapabilityTable)this.capabilitiesByFormat.get(range);
        }
        // containsKey lets a memoized null, meaning no supported format matched, be returned
        // without rebuilding the table.
        if(this.lazyCapabilities.containsKey(range)) {
            return (CapabilityTable)this.lazyCapabilities.get(range);
        }
        CapabilityTable table = this.createCapabilities(range);
        this.lazyCapabilities.put(range, table);
        return table;
    }

    public Set getSupportedFormats() {
        // Returns the HashMap's live key set view, not a copy.
        return this.capabilitiesByFormat.keySet();
    }

    @Override
    public QualityLevel resolveMode(Size size, DynamicRangeSpec range) {
        CapabilityTable table = this.getCapabilitiesFor(range);
        return table == null ? QualityLevel.NONE : table.findQualityFor(size);
    }

    @Override
    public ProfileSet resolveOverlay(Size size, DynamicRangeSpec range) {
        CapabilityTable table = this.getCapabilitiesFor(range);
        return table == null ? null : table.findProfilesFor(size);
    }

    @Override
    public ProfileSet resolveSurface(QualityLevel quality, DynamicRangeSpec range) {
        CapabilityTable table = this.getCapabilitiesFor(range);
        return table == null ? null : table.getProfiles(quality);
    }
}
