/*
 * Registers how rollout assignments are encoded: configure maps both RolloutAssignment and
 * LegacyRolloutAssignment to the same RolloutAssignmentEncoder singleton. That encoder writes five
 * named fields to the FieldWriter it receives: rolloutId, variantId, parameterKey, parameterValue
 * and templateVersion.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class RolloutsEncoderConfig implements EncoderConfigurator {
    public static final EncoderConfigurator INSTANCE = new RolloutsEncoderConfig();

    public static final class RolloutAssignmentEncoder implements Marker {
        public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
        /**
         * The strings passed to FieldDescriptor.of are the field names the writer receives, so
         * renaming one changes the encoded output.
         */
        public static final FieldDescriptor ROLLOUT_ID_DESCRIPTOR = FieldDescriptor.of("rolloutId");
        public static final FieldDescriptor VARIANT_ID_DESCRIPTOR = FieldDescriptor.of("variantId");
        public static final FieldDescriptor PARAMETER_KEY_DESCRIPTOR = FieldDescriptor.of("parameterKey");
        public static final FieldDescriptor PARAMETER_VALUE_DESCRIPTOR = FieldDescriptor.of("parameterValue");
        public static final FieldDescriptor TEMPLATE_VERSION_DESCRIPTOR = FieldDescriptor.of("templateVersion");

        /**
         * Writes the fields in a fixed order, each taken from the matching getter on the
         * assignment.
         */
        public void encodeRollout(RolloutAssignment rolloutAssignment, FieldWriter fieldWriter) throws IOException {
            fieldWriter.add(ROLLOUT_ID_DESCRIPTOR, rolloutAssignment.getRolloutId());
            fieldWriter.add(VARIANT_ID_DESCRIPTOR, rolloutAssignment.getVariantId());
            fieldWriter.add(PARAMETER_KEY_DESCRIPTOR, rolloutAssignment.getParameterKey());
            fieldWriter.add(PARAMETER_VALUE_DESCRIPTOR, rolloutAssignment.getParameterValue());
            fieldWriter.add(TEMPLATE_VERSION_DESCRIPTOR, rolloutAssignment.getTemplateVersion());
        }

        /**
         * Casts its arguments, so obj must be a RolloutAssignment and obj2 a FieldWriter, or a
         * ClassCastException is thrown.
         */
        @Override
        public void encode(Object obj, Object obj2) throws IOException {
            encodeRollout((RolloutAssignment) obj, (FieldWriter) obj2);
        }
    }

    @Override
    public void configure(EncoderRegistry encoderRegistry) {
        RolloutAssignmentEncoder rolloutAssignmentEncoder = RolloutAssignmentEncoder.INSTANCE;
        encoderRegistry.registerEncoder(RolloutAssignment.class, rolloutAssignmentEncoder);
        // One encoder instance serves both registered classes.
        encoderRegistry.registerEncoder(LegacyRolloutAssignment.class, rolloutAssignmentEncoder);
    }
}
