/*
 * Codec configuration holding a codec code, a source size range and an encoder spec, built through
 * an abstract builder; defaultConfig starts from codec -1 and default-built specs.
 */
package uz.myid.android.sdk;

public abstract class MediaEncoderConfig {
    public static Builder defaultConfig() {
        return new CodecConfig.Builder().setCodec(-1).setSource(SizeRangeSpec.builder().build()).setSpec(EncoderSpec.builder().build());
    }

    public abstract int getCodec();

    public abstract EncoderSpec getEncoderSpec();

    public abstract SizeRangeSpec getSource();

    public abstract Builder toBuilder();

    public static int toFlag(int i) {
        // Codec 1 maps to flag 1; every other code, including the default -1, maps to 0.
        return i != 1 ? 0 : 1;
    }

    public static String mimeTypeFor(int i) {
        // Codec 1 selects the VP8 MIME type; every other code, -1 included, gets "video/avc".
        return i != 1 ? "video/avc" : "video/x-vnd.on2.vp8";
    }

    public static abstract class Builder {
        public abstract MediaEncoderConfig build();

        public abstract EncoderSpec getSpec();

        public abstract Builder setCodec(int i);

        public abstract Builder setSource(SizeRangeSpec sizeRangeSpec);

        public abstract Builder setSpec(EncoderSpec encoderSpec);

        public Builder configure(ValueConsumer valueConsumer) {
            // The current spec is copied into a fresh builder, edited by the consumer and written
            // back, so a spec must already be set before configure is called.
            EncoderSpec.Builder specBuilder = getSpec().toBuilder();
            valueConsumer.accept(specBuilder);
            setSpec(specBuilder.build());
            return this;
        }
    }
}
