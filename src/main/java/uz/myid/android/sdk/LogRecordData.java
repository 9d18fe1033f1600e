/*
 * Represents one log record ready for serialization. fromLogRecord copies values out of a
 * LogRecordSource, converting severity, body and scope and dropping default event names. The
 * constructor works out the encoded byte size through computeSerializedSize and passes it to the
 * FixedValue superclass. writeTo later emits the same fields in the same order, so the two methods
 * must stay in step. A field added, removed or made conditional in one needs the same change in
 * the other, or the stored size will not match the bytes written.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class LogRecordData extends FixedValue {
   /**
    * Sentinel that fromLogRecord compares against the features' event name; an equal name is
    * stored as null. The domain default below works the same way.
    */
   public static final String defaultEventName = UuidFormatter.defaultValue();
   public static final String defaultEventDomain = LongHexCodec.defaultValue();
   public final long timestampNanos;
   public final long observedTimestampNanos;
   public final ByteString severityNumber;
   public final byte[] scopeBytes;
   public final byte[] body;
   /**
    * Optional; when null, both the size step and the write step skip this field entirely.
    */
   public final FixedValue parentRecord;
   public final EntryMessage[] attributes;
   public final DefaultClock spanContext;
   /**
    * Number of attributes not carried in attributes, found in fromLogRecord as the total count
    * minus the kept count.
    */
   public final int droppedAttributesCount;
   public final String eventName;
   public final String eventDomain;

   public LogRecordData(
      long timestampNanos,
      long observedTimestampNanos,
      ByteString severityNumber,
      byte[] body,
      FixedValue parentRecord,
      EntryMessage[] attributes,
      int droppedAttributesCount,
      DefaultClock spanContext,
      String eventName,
      String eventDomain,
      byte[] scopeBytes
   ) {
      super(
         computeSerializedSize(
            timestampNanos,
            observedTimestampNanos,
            severityNumber,
            body,
            parentRecord,
            attributes,
            droppedAttributesCount,
            spanContext,
            eventName,
            eventDomain,
            scopeBytes
         )
      );
      this.timestampNanos = timestampNanos;
      this.observedTimestampNanos = observedTimestampNanos;
      this.eventName = eventName;
      this.eventDomain = eventDomain;
      this.spanContext = spanContext;
      this.severityNumber = severityNumber;
      this.body = body;
      this.parentRecord = parentRecord;
      this.attributes = attributes;
      this.droppedAttributesCount = droppedAttributesCount;
      this.scopeBytes = scopeBytes;
   }

   /**
    * Sums the encoded size of each field, using the same field constants and encoding kinds as
    * writeTo. spanContext must be non-null, since its value() is read unconditionally.
    */
   public static int computeSerializedSize(
      long timestampNanos,
      long observedTimestampNanos,
      ByteString severityNumber,
      byte[] body,
      FixedValue parentRecord,
      EntryMessage[] attributes,
      int droppedAttributesCount,
      DefaultClock spanContext,
      String eventName,
      String eventDomain,
      byte[] scopeBytes
   ) {
      int totalSize = 0;
      totalSize += ProtoSizer2.sizeInt64Field(LogRecordFields.TIMESTAMP, timestampNanos);
      totalSize += ProtoSizer2.sizeInt64Field(LogRecordFields.OBSERVED_TIMESTAMP, observedTimestampNanos);
      totalSize += ProtoSizer2.sizeByteStringField(LogRecordFields.SEVERITY_NUMBER, severityNumber);
      totalSize += ProtoSizer2.sizeBytesField(LogRecordFields.BODY, body);
      // Skipped when null so that no bytes are counted for an absent parent, matching the check in
      // writeTo.
      if (parentRecord != null) {
         totalSize += ProtoSizer2.sizeMessageField(LogRecordFields.PARENT_RECORD, parentRecord);
      }

      totalSize += ProtoSizer2.sizeGroupArray(LogRecordFields.ATTRIBUTES, attributes);
      totalSize += ProtoSizer2.sizeFixed32Field(LogRecordFields.DROPPED_ATTRIBUTES_COUNT, droppedAttributesCount);
      totalSize += ProtoSizer2.sizeByteField(LogRecordFields.SPAN_CONTEXT, spanContext.value());
      // eventName uses the no-tag sizing variant while eventDomain uses the tagged one. writeTo
      // pairs the same variants, and size and output agree only while both keep that pairing.
      totalSize += ProtoSizer2.sizeOptionalStringNoTag(LogRecordFields.EVENT_NAME, eventName);
      totalSize += ProtoSizer2.sizeOptionalString(LogRecordFields.EVENT_DOMAIN, eventDomain);
      return totalSize + ProtoSizer2.sizeBytesField(LogRecordFields.SCOPE_BYTES, scopeBytes);
   }

   public static LogRecordData fromLogRecord(LogRecordSource reader) {
      // When precomputed attributes are available for the reader, both the array and its count
      // come from them. Otherwise the full attribute collection is converted and its size is used
      // as the kept count.
      EntryMessage[] attributes =
         PrecomputedAttributes.isAvailable(reader) ? PrecomputedAttributes.attributes(reader) : EntryMessage.fromAttributes(reader.getAttributes());
      int attributesCount =
         PrecomputedAttributes.isAvailable(reader) ? PrecomputedAttributes.count(reader) : reader.getAttributes().size();
      FixedValue parentRecord =
         reader.getParentRecord() == null ? null : MarshalerFactory.create(reader.getParentRecord());
      FeatureSetting features = reader.getFeatures();
      // The dropped count is total minus kept: a reader reporting 12 total attributes with 9 kept
      // gives 3. An event name or domain equal to its default becomes null before it reaches the
      // optional string fields.
      return new LogRecordData(
         reader.getTimestampNanos(),
         reader.getObservedTimestampNanos(),
         toSeverityNumber(reader.getSeverity()),
         ProtoSizer2.toBytes(reader.getBody()),
         parentRecord,
         attributes,
         reader.getTotalAttributeCount() - attributesCount,
         features.getSpanContext(),
         features.getEventName().equals(defaultEventName) ? null : features.getEventName(),
         features.getEventDomain().equals(defaultEventDomain) ? null : features.getEventDomain(),
         ProtoSizer2.toBytes(reader.getScope())
      );
   }

   /**
    * Maps each level one to one onto its SeverityNumbers constant. UNDEFINED_SEVERITY_NUMBER and
    * any unlisted value fall through to UNDEFINED. A null severity throws NullPointerException, as
    * any Java switch on a null enum does.
    */
   public static ByteString toSeverityNumber(Severity2 severity) {
      switch (severity) {
         case TRACE:
            return SeverityNumbers.TRACE;
         case TRACE2:
            return SeverityNumbers.TRACE2;
         case TRACE3:
            return SeverityNumbers.TRACE3;
         case TRACE4:
            return SeverityNumbers.TRACE4;
         case DEBUG:
            return SeverityNumbers.DEBUG;
         case DEBUG2:
            return SeverityNumbers.DEBUG2;
         case DEBUG3:
            return SeverityNumbers.DEBUG3;
         case DEBUG4:
            return SeverityNumbers.DEBUG4;
         case INFO:
            return SeverityNumbers.INFO;
         case INFO2:
            return SeverityNumbers.INFO2;
         case INFO3:
            return SeverityNumbers.INFO3;
         case INFO4:
            return SeverityNumbers.INFO4;
         case WARN:
            return SeverityNumbers.WARN;
         case WARN2:
            return SeverityNumbers.WARN2;
         case WARN3:
            return SeverityNumbers.WARN3;
         case WARN4:
            return SeverityNumbers.WARN4;
         case ERROR:
            return SeverityNumbers.ERROR;
         case ERROR2:
            return SeverityNumbers.ERROR2;
         case ERROR3:
            return SeverityNumbers.ERROR3;
         case ERROR4:
            return SeverityNumbers.ERROR4;
         case FATAL:
            return SeverityNumbers.FATAL;
         case FATAL2:
            return SeverityNumbers.FATAL2;
         case FATAL3:
            return SeverityNumbers.FATAL3;
         case FATAL4:
            return SeverityNumbers.FATAL4;
         case UNDEFINED_SEVERITY_NUMBER:
         default:
            return SeverityNumbers.UNDEFINED;
      }
   }

   /**
    * Writes fields in the same order computeSerializedSize counts them, and writes the parent
    * record only when it is present.
    */
   @Override
   public void writeTo(ProtoWriter2 output) throws IOException {
      output.writeInt64Field(LogRecordFields.TIMESTAMP, this.timestampNanos);
      output.writeInt64Field(LogRecordFields.OBSERVED_TIMESTAMP, this.observedTimestampNanos);
      output.writeByteStringField(LogRecordFields.SEVERITY_NUMBER, this.severityNumber);
      output.writeBytesField(LogRecordFields.BODY, this.body);
      if (this.parentRecord != null) {
         output.writeMessageField(LogRecordFields.PARENT_RECORD, this.parentRecord);
      }

      output.writeGroupArray(LogRecordFields.ATTRIBUTES, this.attributes);
      output.writeFixed32Field(LogRecordFields.DROPPED_ATTRIBUTES_COUNT, this.droppedAttributesCount);
      output.writeByteField(LogRecordFields.SPAN_CONTEXT, this.spanContext.value());
      output.writeOptionalStringNoTag(LogRecordFields.EVENT_NAME, this.eventName);
      output.writeOptionalString(LogRecordFields.EVENT_DOMAIN, this.eventDomain);
      output.writeBytesField(LogRecordFields.SCOPE_BYTES, this.scopeBytes);
   }
}
