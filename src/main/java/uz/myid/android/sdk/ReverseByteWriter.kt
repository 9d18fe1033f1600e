package uz.myid.android.sdk

/** Writes bytes from back to front; [size] and [writeTo] expose everything written so far. */
class ReverseByteWriter {
  private var pendingBuffer: Buffer = Buffer()
  private var buffer: Buffer = Buffer()
  private val cursor: Buffer.UnsafeCursor = Buffer.UnsafeCursor()

  /** Pending bytes, or [EMPTY_BYTES] when none are pending. */
  private var bytes: ByteArray = EMPTY_BYTES

  /** Index in [bytes] of the last written byte; the next byte goes just before it. */
  private var index: Int = 0

  // Allocated lazily, only when needed.
  private val buf by lazy(LazyThreadSafetyMode.NONE) { Buffer() }
  private val sizer by lazy(LazyThreadSafetyMode.NONE) { ProtoSizer(buf) }

  /**
   * Flushed bytes plus pending bytes from index to the end; bytes.size 10 and index 7 give 3
   * pending.
   */
  fun size() = buffer.size.toInt() + (bytes.size - index)

  private fun ensureCapacity(minCapacity: Int) {
    // The free space in front of index already fits the request.
    if (index >= minCapacity) {
      return
    }

    // Move the pending bytes into [buffer] first.
    flushPending()

    // Resize the pending buffer to hold minCapacity bytes.
    pendingBuffer.V(cursor)
    cursor.a(minCapacity)
    check(cursor.d == 0L)
    check(cursor.g == cursor.e!!.size)
    bytes = cursor.e!!
    index = cursor.g
  }

  /**
   * Copies pending bytes to [buffer] and resets.
   */
  private fun flushPending() {
    // Nothing is pending, so there is no cursor to close.
    if (bytes === EMPTY_BYTES) return

    cursor.close()
    // Drops the unused front of the pending buffer, then appends the older output after the newer
    // bytes.
    pendingBuffer.skip(index.toLong())
    pendingBuffer.writeAll(buffer)

    // Swap so that [buffer] holds all written bytes.
    val temp = buffer
    buffer = pendingBuffer
    pendingBuffer = temp

    bytes = EMPTY_BYTES
    index = 0
  }

  fun writeVarint32(value: Int) {
    var v = value
    val varintSize = ProtoSizer.varint32Size(v)
    ensureCapacity(varintSize)
    // Reserves varintSize bytes before index and fills them forwards, low 7 bits first; 300
    // becomes 0xAC 0x02.
    var offset = index - varintSize
    index = offset
    while (v and 0x7f.inv() != 0) {
      bytes[offset] = ((v and 0x7f) or 0x80).toByte()
      v = v ushr 7
      offset++
    }
    bytes[offset] = v.toByte()
  }

  fun writeVarint64(value: Long) {
    var v = value
    val varintSize = ProtoSizer.varint64Size(v)
    ensureCapacity(varintSize)
    var offset = index - varintSize
    index = offset
    while (v and 0x7fL.inv() != 0L) {
      bytes[offset] = ((v and 0x7fL) or 0x80L).toByte()
      v = v ushr 7
      offset++
    }
    bytes[offset] = v.toByte()
  }

  fun writeInt32(value: Int) {
    // Negative values are sign-extended to 64 bits and always take 10 bytes.
    if (value >= 0) {
      writeVarint32(value)
    } else {
      writeVarint64(value.toLong())
    }
  }

  fun writeFixed32(value: Int) {
    ensureCapacity(4)
    val v = value
    val end = index
    index = end - 4
    // Little-endian: 1 becomes 01 00 00 00.
    bytes[end - 4] = (v and 0xff).toByte()
    bytes[end - 3] = ((v ushr 8) and 0xff).toByte()
    bytes[end - 2] = ((v ushr 16) and 0xff).toByte()
    bytes[end - 1] = ((v ushr 24) and 0xff).toByte()
  }

  fun writeFixed64(value: Long) {
    ensureCapacity(8)
    val v = value
    val end = index
    index = end - 8
    bytes[end - 8] = (v and 0xffL).toByte()
    bytes[end - 7] = ((v ushr 8) and 0xffL).toByte()
    bytes[end - 6] = ((v ushr 16) and 0xffL).toByte()
    bytes[end - 5] = ((v ushr 24) and 0xffL).toByte()
    bytes[end - 4] = ((v ushr 32) and 0xffL).toByte()
    bytes[end - 3] = ((v ushr 40) and 0xffL).toByte()
    bytes[end - 2] = ((v ushr 48) and 0xffL).toByte()
    bytes[end - 1] = ((v ushr 56) and 0xffL).toByte()
  }

  fun writeString(s: String) {
    // Iterate from the last char since bytes are written back to front.
    var i = s.length - 1
    while (i >= 0) {
      val next = i - 1
      val c = s[i]
      if (c < '\u0080') {
        ensureCapacity(1)
        var pos = index - 1

        // Fast-path: ASCII
        bytes[pos] = c.code.toByte()

        // Copy further ASCII chars while the pending array has room.
        val minIndex = maxOf(-1, next - pos)
        i = next
        while (i > minIndex) {
          val cIndex = s[i]
          if (cIndex >= '\u0080') break
          i--
          pos--
          bytes[pos] = cIndex.code.toByte()
        }
        index = pos
        continue
      }
      if (c < '\u0800') { // Less than 11 bits.
        ensureCapacity(2)
        // Written in reverse: the continuation byte first, then the lead byte.
        bytes[--index] = (0x80 or (c.code and 0x3f)).toByte()
        bytes[--index] = ((c.code shr 6) or 0xc0).toByte()
      } else if (c in '\ud800'..'\udfff') {
        // The preceding char may be the high surrogate of a pair.
        val highSurrogate = if (next >= 0) s[next].code else Int.MAX_VALUE
        // A low surrogate joined with the preceding char becomes one 4-byte sequence that consumes
        // both chars.
        if (highSurrogate in 0xd800..0xdbff && c in '\udc00'..'\udfff') {
          i -= 2
          // For example, D83D DE00 gives 0x1F600.
          val codePoint = (((highSurrogate and 0x3ff) shl 10) or (c.code and 0x3ff)) + 0x10000
          ensureCapacity(4)
          bytes[--index] = ((codePoint and 0x3f) or 0x80).toByte()
          bytes[--index] = (((codePoint shr 6) and 0x3f) or 0x80).toByte()
          bytes[--index] = (0x80 or (0x3f and (codePoint shr 12))).toByte()
          bytes[--index] = ((codePoint shr 18) or 0xf0).toByte()
          continue
        }
        // A surrogate that is not paired this way is written as '?'.
        ensureCapacity(1)
        bytes[--index] = '?'.code.toByte()
      } else {
        ensureCapacity(3)
        bytes[--index] = ((c.code and 0x3f) or 0x80).toByte()
        bytes[--index] = (0x80 or (0x3f and (c.code shr 6))).toByte()
        bytes[--index] = ((c.code shr 12) or 0xe0).toByte()
      }
      i = next
    }
  }

  /**
   * Fills each chunk from the tail of the input, sized to the free space before index, so the
   * input keeps its order.
   */
  fun writeFrom(byteInput: ByteInput) {
    var remainingBytes = byteInput.size()
    while (remainingBytes != 0) {
      ensureCapacity(1)
      val writableBytes = index.coerceAtMost(remainingBytes)
      index -= writableBytes
      remainingBytes -= writableBytes
      byteInput.copyInto(remainingBytes, bytes, index, writableBytes)
    }
  }

  fun writeMessage(fieldNumber: Int, value: ProtoMessage) {
    // Only the tag is written here.
    writeVarint32(ProtoSizer.makeTag(fieldNumber, value))
  }

  /** Writes all bytes to [byteSink]. */
  fun writeTo(byteSink: ByteSink) {
    // Flushes first so pending bytes are included.
    flushPending()
    byteSink.writeAll(buffer)
  }

  companion object {
    private val EMPTY_BYTES = ByteArray(0)
  }
}
