/*
 * Registers one field encoder for rollout data on an EncoderRegistry. The singleton configurator
 * maps both RolloutAssignment and RolloutEvent to the same RolloutAssignmentEncoder, which writes
 * five named fields through a FieldWriter.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class RolloutEncoderConfig implements EncoderConfigurator {
    public static final EncoderConfigurator instance = new RolloutEncoderConfig();

    @Override
    public void configure(EncoderRegistry registry) {
        // Both classes share one encoder instance, so a value registered under RolloutEvent is
        // also handled by the RolloutAssignment cast in the bridge below.
        registry.registerEncoder(RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
        registry.registerEncoder(RolloutEvent.class, RolloutAssignmentEncoder.INSTANCE);
    }

    public static final class RolloutAssignmentEncoder implements MarkerExtension {
        public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
        /**
         * The descriptors are built once when the class loads and shared by every encode call.
         * Their names are the field names written to the output.
         */
        public static final FieldDescriptor rolloutIdDescriptor = FieldDescriptor.d("rolloutId");
        public static final FieldDescriptor parameterKeyDescriptor = FieldDescriptor.d("parameterKey");
        public static final FieldDescriptor parameterValueDescriptor = FieldDescriptor.d("parameterValue");
        public static final FieldDescriptor variantIdDescriptor = FieldDescriptor.d("variantId");
        public static final FieldDescriptor templateVersionDescriptor = FieldDescriptor.d("templateVersion");

        public void encode(RolloutAssignment rolloutAssignment, FieldWriter fieldWriter) throws IOException {
            // Fields are added in a fixed order: rolloutId, parameterKey, parameterValue,
            // variantId and then templateVersion, each taken from the matching accessor of the
            // assignment.
            fieldWriter.add(rolloutIdDescriptor, rolloutAssignment.e());
            fieldWriter.add(parameterKeyDescriptor, rolloutAssignment.c());
            fieldWriter.add(parameterValueDescriptor, rolloutAssignment.d());
            fieldWriter.add(variantIdDescriptor, rolloutAssignment.g());
            fieldWriter.add(templateVersionDescriptor, rolloutAssignment.f());
        }

        @Override
        public void encode(Object value, Object context) throws IOException {
            // Untyped bridge that the registry calls. The value must be a RolloutAssignment and
            // the context a FieldWriter, or the casts throw ClassCastException.
            encode((RolloutAssignment) value, (FieldWriter) context);
        }
    }
}
