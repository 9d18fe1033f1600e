/*
 * Holds the parts of an instrument description (name, label, version, instrument type, store and
 * an options builder) and turns them into a KeyedDescriptor each time one is needed. Any with-call
 * or option change therefore shows up in the next descriptor. That descriptor is handed to the
 * shared session to get a recorder, a storage for a synchronous instrument, or a callback
 * registration for an observable one.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class DescriptorBuilder {

    public final String name;
    public InstrumentType request;
    public final InstrumentStore store;
    public final SharedSession session;

    public InstrumentOptions.Builder options = InstrumentOptions.newBuilder();
    /**
     * Label and version start empty and go into descriptors as they are unless replaced through
     * withLabel or withVersion.
     */
    public String label = "";
    public String version = "";

    public DescriptorBuilder(String name, InstrumentType request, InstrumentStore store, SharedSession session) {
        this.name = name;
        this.request = request;
        this.store = store;
        this.session = session;
    }

    public ObservableInstrument subscribe(InstrumentType instrumentType, Consumer callback) {
        MeasurementRecorder instrument = load(instrumentType);
        // When the registration's runnable runs, the callback receives the recorder loaded just
        // above.
        Runnable observAccumulator = () -> callback.accept(instrument);
        CallbackRegistration callback1 = CallbackRegistration.create(Collections.singletonList(instrument), observAccumulator);
        session.registerCallback(callback1);
        return new ObservableInstrument(session, callback1);
    }

    public MeasurementRecorder load(InstrumentType request) {
        // Overwrites the stored type, so later descriptor, build and describe calls use it too.
        this.request = request;
        KeyedDescriptor descriptor = descriptor();
        return session.createRecorder(descriptor);
    }

    public SyncInstrument build(Assembler constructor) {
        KeyedDescriptor descriptor = descriptor();
        MetricStorage storage = session.createStorage(descriptor);
        // Storage is made from the same descriptor the assembler receives, so both describe one
        // instrument.
        return constructor.create(descriptor, session, storage);
    }

    @Override
    public String toString() {
        return describe(DescriptorBuilder.class.getSimpleName());
    }

    public DescriptorBuilder withOptions(InstrumentOptions.Builder options) {
        this.options = options;
        return this;
    }

    public DescriptorBuilder withLabel(String label) {
        this.label = label;
        return this;
    }

    public DescriptorBuilder withVersion(String version) {
        this.version = version;
        return this;
    }

    public void addAll(List measurements) {
        options.addAll(measurements);
    }

    public void removeAll(List collection) {
        options.removeAll(collection);
    }

    public Object apply(Applier applier) {
        return applier.apply(session, name, label, version, options);
    }

    public String describe(String tag) {
        return tag + "{descriptor=" + descriptor() + "}";
    }

    public final KeyedDescriptor descriptor() {
        // Built fresh on every call from options.build(), so no descriptor is kept between calls.
        return KeyedDescriptor.create(name, label, version, request, store, options.build());
    }

    public interface Applier {
        Object apply(SharedSession graph, String name, String description, String unit, InstrumentOptions.Builder options);
    }

    public interface Assembler {
        SyncInstrument create(KeyedDescriptor descriptor, SharedSession session, MetricStorage storage);
    }
}
