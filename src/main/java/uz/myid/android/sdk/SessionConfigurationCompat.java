package uz.myid.android.sdk;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Picks the implementation once at construction: framework-backed on API 28 and higher, a plain
 * value holder below that.
 */
public final class SessionConfigurationCompat {

    /**
     * Implementation of {@link SessionConfigurationCompat} for Android 9 (P) and higher versions.
     */
    public static final class Api28SessionImpl implements SessionImpl {
        public final SessionConfiguration sessionConfiguration;
        /**
         * Wrapped once at construction and kept read-only. The getter returns this list and does
         * not re-read the framework object.
         */
        public final List outputConfigurations;

        public Api28SessionImpl(Object sessionConfiguration) {
            // Throws ClassCastException unless the argument is a framework SessionConfiguration.
            this.sessionConfiguration = (android.hardware.camera2.params.SessionConfiguration) sessionConfiguration;
            this.outputConfigurations = Collections.unmodifiableList(SessionConfigurationCompat.wrapOutputConfigurations(this.sessionConfiguration.getOutputConfigurations()));
        }

        public Api28SessionImpl(int sessionType, List outputConfigurations, Executor executor, CameraCaptureSession.StateCallback cb) {
            // The framework takes plain OutputConfigurations, so the wrappers are unwrapped first.
            // Each wrapper's user tag must hold one.
            this(new android.hardware.camera2.params.SessionConfiguration(sessionType, SessionConfigurationCompat.unwrapOutputConfigurations(outputConfigurations), executor, cb));
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public Executor getExecutor() {
            return this.sessionConfiguration.getExecutor();
        }

        @Override // uz.myid.android.sdk.SessionConfigurationCompat.SessionImpl
        public InputConfigurationWrapper getInputConfiguration() {
            return InputConfigurationWrapper.wrap(this.sessionConfiguration.getInputConfiguration());
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public CameraCaptureSession.StateCallback getStateCallback() {
            return this.sessionConfiguration.getStateCallback();
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public void setInputConfiguration(InputConfigurationWrapper inputConfig) {
            // inputConfig must be non-null, and its configuration must be an InputConfiguration,
            // or this throws.
            this.sessionConfiguration.setInputConfiguration((InputConfiguration) inputConfig.getConfiguration());
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public List getOutputConfigurations() {
            return this.outputConfigurations;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof Api28SessionImpl)) {
                return false;
            }
            // Equality and hashCode both defer to the framework object, which keeps them
            // consistent.
            return Objects.equals(this.sessionConfiguration, ((Api28SessionImpl) o).sessionConfiguration);
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public Object getSessionImpl() {
            return this.sessionConfiguration;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public int getSessionType() {
            return this.sessionConfiguration.getSessionType();
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public void setSessionParameters(CaptureRequest sessionParameters) {
            this.sessionConfiguration.setSessionParameters(sessionParameters);
        }

        @Override
        public int hashCode() {
            return this.sessionConfiguration.hashCode();
        }
    }

    /**
     * Implementation of {@link SessionConfigurationCompat} for Devices with API versions lower than
     * Android 9 (P).
     */
    public static final class LegacySessionImpl implements SessionImpl {
        /**
         * Stays null until setInputConfiguration stores a value.
         */
        public InputConfigurationWrapper inputConfiguration = null;
        public final Executor executor;
        public final List outputConfigurations;
        public final int sessionType;
        public final CameraCaptureSession.StateCallback stateCallback;
        public CaptureRequest sessionParameters = null;

        public LegacySessionImpl(int sessionType, List outputConfigurations, Executor executor, CameraCaptureSession.StateCallback cb) {
            this.sessionType = sessionType;
            // Copied before being made read-only, so later changes to the caller's list do not
            // reach this session.
            this.outputConfigurations = Collections.unmodifiableList(new ArrayList(outputConfigurations));
            this.stateCallback = cb;
            this.executor = executor;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public Executor getExecutor() {
            return this.executor;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public int getSessionType() {
            return this.sessionType;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public InputConfigurationWrapper getInputConfiguration() {
            return this.inputConfiguration;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public CameraCaptureSession.StateCallback getStateCallback() {
            return this.stateCallback;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public void setInputConfiguration(InputConfigurationWrapper inputConfig) {
            // Per the message, type 1 is a high-speed session, which rejects an input
            // configuration. The stored value is then left unchanged.
            if (this.sessionType == 1) {
                Logger6.fail("Method not supported for high speed session types");
            } else {
                this.inputConfiguration = inputConfig;
            }
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public void setSessionParameters(CaptureRequest sessionParameters) {
            // Only stored. Nothing in this class reads it back, and equals and hashCode ignore it.
            this.sessionParameters = sessionParameters;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public Object getSessionImpl() {
            // Below API 28 there is no framework object, so unwrapping yields null.
            return null;
        }

        @Override // SessionConfigurationCompat.SessionImpl
        public List getOutputConfigurations() {
            return this.outputConfigurations;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof LegacySessionImpl)) {
                return false;
            }
            LegacySessionImpl otherConfig = (LegacySessionImpl) o;
            // Compares input, type and outputs in order. Executor, callback and session parameters
            // are ignored. The size check must come first, because areOutputConfigsEqual indexes
            // the other list by this list's size.
            return Objects.equals(this.inputConfiguration, otherConfig.inputConfiguration) && this.sessionType == otherConfig.sessionType && this.outputConfigurations.size() == otherConfig.outputConfigurations.size() && areOutputConfigsEqual(otherConfig);
        }

        @Override
        public int hashCode() {
            // (h << 5) - h is h * 31. Example: an empty output list hashes to 1, so outputsHash =
            // 30. A null input gives inputHash = 930, and type 0 gives 28830.
            int outputsHash = this.outputConfigurations.hashCode() ^ 31;
            int inputHash = (this.inputConfiguration == null ? 0 : this.inputConfiguration.hashCode()) ^ ((outputsHash << 5) - outputsHash);
            return this.sessionType ^ ((inputHash << 5) - inputHash);
        }

        private boolean areOutputConfigsEqual(LegacySessionImpl otherConfig) {
            List otherList = otherConfig.outputConfigurations;
            // Assumes the other list is at least as long as this one, which equals guarantees.
            for (int i = 0; i < this.outputConfigurations.size(); i++) {
                OutputConfigurationWrapper wrapper1 = (OutputConfigurationWrapper) this.outputConfigurations.get(i);
                Object wrapper2 = otherList.get(i);
                if (!wrapper1.equals(wrapper2)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Unwrap a list of {@link OutputConfigurationWrapper} into {@link OutputConfiguration}.
     *
     * @return list of {@link OutputConfiguration} which are unwrapped from
     *     {@link OutputConfigurationWrapper}.
     */
    public static List unwrapOutputConfigurations(List outputConfigs) {
        // Keeps the order. Every element must be an OutputConfigurationWrapper whose user tag is
        // an OutputConfiguration, otherwise this throws ClassCastException.
        ArrayList excOutputConfigs = new ArrayList(outputConfigs.size());
        Iterator<OutputConfigurationWrapper> it = outputConfigs.iterator();
        while (it.hasNext()) {
            Object objNext = it.next();
            excOutputConfigs.add((OutputConfiguration)((OutputConfigurationWrapper) objNext).getUserTag());
        }
        return excOutputConfigs;
    }

    /**
     * Wrap the given list of {@link OutputConfiguration} into {@link OutputConfigurationWrapper}
     *
     * @param outputConfigs the list of {@link OutputConfiguration} which are to be wrapped.
     * @return list of {@link OutputConfigurationWrapper} which are wrapped from
     *     {@link OutputConfiguration}.
     */
    public static List wrapOutputConfigurations(List outputConfigs) {
        // Produces one wrapper per configuration, in the same order.
        ArrayList outputConfigWrappers = new ArrayList(outputConfigs.size());
        Iterator<OutputConfiguration> it = outputConfigs.iterator();
        while (it.hasNext()) {
            Object outputConfig = it.next();
            outputConfigWrappers.add(OutputConfigurationWrapper.wrap((OutputConfiguration) outputConfig));
        }
        return outputConfigWrappers;
    }

    /**
     * Creates a new {@link SessionConfigurationCompat}; below API 28 the values are kept as they are,
     * otherwise they back a framework {@link android.hardware.camera2.params.SessionConfiguration}.
     *
     * @param sessionType       the session type.
     * @param outputConfigs     a {@link List} of output configurations
     *                          wrapped using {@link OutputConfigurationWrapper#wrap}.
     * @param executor          the executor on which state callbacks will be invoked.
     * @param cb                A state callback interface implementation.
     */
    public SessionConfigurationCompat(int sessionType, List outputConfigs, Executor executor, CameraCaptureSession.StateCallback cb) {
        // Below API 28 the framework SessionConfiguration class is unavailable, so the legacy
        // holder is used.
        if (Build.VERSION.SDK_INT < 28) {
            this.impl = new LegacySessionImpl(sessionType, outputConfigs, executor, cb);
        } else {
            this.impl = new Api28SessionImpl(sessionType, outputConfigs, executor, cb);
        }
    }

    /**
     * Convert the {@link SessionConfigurationCompat} to {@link android.hardware.camera2.params.SessionConfiguration}.
     *
     * @return The {@link android.hardware.camera2.params.SessionConfiguration} object, or null below API 28.
     */
    public Object getUnwrappedSession() {
        return this.impl.getSessionImpl();
    }

    public Executor getExecutor() {
        return this.impl.getExecutor();
    }

    /**
     * Get the input configuration used while configuring the capture session.
     *
     * <p>If this input stream configuration was not set through
     * {@link #setInputConfiguration setInputConfiguration} method,
     * this method returns null.</p>

     * @return The input configuration wrapped with {@link InputConfigurationWrapper}.
     */
    public InputConfigurationWrapper getInputConfiguration() {
        return this.impl.getInputConfiguration();
    }

    /**
     * Get the output configurations used while creating a capture session.
     *
     * @return The output configurations wrapped with {@link OutputConfigurationWrapper}.
     */
    public List getOutputConfigurations() {
        return this.impl.getOutputConfigurations();
    }

    /**
     * Get the session type used while creating a capture session.
     *
     * @return The session type.
     */
    public int getSessionType() {
        return this.impl.getSessionType();
    }

    public CameraCaptureSession.StateCallback getStateCallback() {
        return this.impl.getStateCallback();
    }

    @Override
    public boolean equals(Object other) {
        // Also false for null. A legacy impl and an API 28 impl are never equal, because each impl
        // only matches its own class.
        if (!(other instanceof SessionConfigurationCompat)) {
            return false;
        }
        SessionConfigurationCompat otherConfig = (SessionConfigurationCompat) other;
        return this.impl.equals(otherConfig.impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Set the CaptureRequest containing the session's static parameters, so that it can be used to
     * configure the session ahead of time, thus saving some latency on the first call to
     * {@link CameraCaptureSession#setRepeatingRequest} or {@link CameraCaptureSession#capture}.
     *
     * @param params The session parameters.
     */
    public void setSessionParameters(CaptureRequest params) {
        this.impl.setSessionParameters(params);
    }

    public void setInputConfiguration(InputConfigurationWrapper inputConfig) {
        this.impl.setInputConfiguration(inputConfig);
    }

    public interface SessionImpl {
        Executor getExecutor();

        InputConfigurationWrapper getInputConfiguration();

        List getOutputConfigurations();

        int getSessionType();

        CameraCaptureSession.StateCallback getStateCallback();

        void setInputConfiguration(InputConfigurationWrapper inputConfigurationWrapper);

        void setSessionParameters(CaptureRequest captureRequest);

        Object getSessionImpl();
    }

    /**
     * Set once in the constructor and never replaced.
     */
    public final SessionImpl impl;
}
