/*
 * Turns a stream of MotionEvents into scale gestures in three modes: a multi-pointer pinch, a drag
 * after a double tap, and a drag with the stylus primary button held. onTouchEvent must receive
 * every event of the view in order. It keeps span and focus fields between calls and reports
 * ScaleStart, ScaleChange and ScaleEnd through the listener. The listener's boolean answers decide
 * whether a gesture begins and whether the span baseline moves forward. In the two anchored modes
 * the focus stays fixed and only the vertical distance from it counts.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Detects scale gestures from multi-touch input, double-tap drags and stylus button drags
 * and reports their start, change and end to [ScaleListener].
 */
@Suppress("ConstPropertyName")
class ScaleGestureHandler(
  private val context: Context,
  private val touchSlop: Int,
  private val spanSlop: Int,
  private val listener: ScaleListener,
) {
  /**
   * The touch slop is twice the platform's scaled touch slop. A span slop of 0 lets any span pass
   * the span slop check.
   */
  constructor(context: Context, listener: ScaleListener) :
          this(
            context,
            ViewConfiguration.get(context).scaledTouchSlop * 2,
            0,
            listener,
          )

  /**
   * A double tap fixes the focus at the tap point and switches to quick scale, so the following
   * drag measures distance from that point.
   */
  private val doubleTapDetector =
    GestureDetector(
      context,
      object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
          focusX = e.x
          focusY = e.y
          state = STATE_QUICK_SCALE
          return true
        }
      },
    )

  private var intFocusX = 0
  private var intFocusY = 0
  private var currentSpan: Float = 0f
  private var previousSpan: Float = 0f
  private var currentSpanX = 0f
  private var currentSpanY = 0f
  private var previousSpanX = 0f
  private var previousSpanY = 0f
  private var eventTime: Long = 0
  private var inProgress = false
  private var lastSpan = 0f
  private var gestureStartTime: Long = 0
  private var focusX = 0f
  private var focusY = 0f
  private var state = STATE_DETECTING
  private var scaleUpward = false

  val scaleFactor: Float
    get() =
      if (isActive) {
        // In anchored mode the direction of the drag relative to the anchor decides zoom in or out.
        val scaleUp = (scaleUpward && currentSpan < previousSpan) ||
                (!scaleUpward && currentSpan > previousSpan)
        // Each anchored step moves the factor by half the relative span change. With previousSpan
        // 200 and currentSpan 100, spanDiff is 0.25. The factor is 1.25 when that shrink counts as
        // scaling up, otherwise 0.75.
        val spanDiff = abs(1f - (currentSpan / previousSpan)) * .5f
        when {
          // A baseline within the touch slop of the anchor gives 1, which avoids huge factors when
          // the finger is near the anchor.
          previousSpan <= touchSlop -> 1f
          scaleUp -> 1f + spanDiff
          else -> 1f - spanDiff
        }
      } else if (previousSpan > 0) {
        // This is a plain pinch ratio. A span of 300 against 200 gives 1.5.
        currentSpan / previousSpan
      } else {
        1f
      }

  val isActive: Boolean
    get() = state != STATE_DETECTING

  /** Allows a pressed stylus button to start anchored scaling. */
  var allowStart: Boolean = true

  var detectorEnabled: Boolean = true

  /**
   * Every event is consumed. The method always returns true.
   */
  fun onTouchEvent(event: MotionEvent): Boolean {
    eventTime = event.eventTime

    val action = event.actionMasked
    if (detectorEnabled) {
      // The double-tap detector sees the event first, so a double tap can switch the mode before
      // the spans below are measured.
      doubleTapDetector.onTouchEvent(event)
    }

    val count = event.pointerCount
    val isStylusButtonDown =
      (event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY) != 0
    // Releasing the stylus button ends anchored scaling even while the pointer stays down.
    val anchoredScaleCancelled = state == STATE_ANCHORED_SCALE && !isStylusButtonDown
    val streamComplete =
      action == MotionEvent.ACTION_UP ||
              action == MotionEvent.ACTION_CANCEL ||
              anchoredScaleCancelled

    // A new down or the end of the stream closes any running gesture with ScaleEnd. Its factor is
    // computed before the mode resets. An anchored mode that never started resets silently.
    if (action == MotionEvent.ACTION_DOWN || streamComplete) {
      if (inProgress) {
        listener.onScaleEvent(
          ScaleEvent.ScaleEnd(eventTime, intFocusX, intFocusY, scaleFactor)
        )
        inProgress = false
        lastSpan = 0f
        state = STATE_DETECTING
      } else if (isActive && streamComplete) {
        inProgress = false
        lastSpan = 0f
        state = STATE_DETECTING
      }

      if (streamComplete) {
        return true
      }
    }

    // A held stylus button starts anchored scaling at the event point, but only when no gesture or
    // anchored mode is running.
    if (!inProgress && allowStart && !isActive && !streamComplete && isStylusButtonDown) {
      focusX = event.x
      focusY = event.y
      state = STATE_ANCHORED_SCALE
      lastSpan = 0f
    }

    // Any change in the set of pointers resets the baselines below, so the factor does not jump
    // when a finger joins or leaves.
    val configChange =
      action == MotionEvent.ACTION_DOWN ||
              action == MotionEvent.ACTION_POINTER_UP ||
              action == MotionEvent.ACTION_POINTER_DOWN ||
              anchoredScaleCancelled

    val pointerUp = action == MotionEvent.ACTION_POINTER_UP

    // The lifting pointer is left out of the sums and the divisor. With three pointers and one
    // going up, the average covers two.
    val skipIndex =
      when {
        pointerUp -> event.actionIndex
        else -> -1
      }
    var sumX = 0f
    var sumY = 0f
    val div = if (pointerUp) count - 1 else count

    val focusX: Float
    val focusY: Float

    // Anchored modes keep the stored focus. A finger above it (smaller y) marks the drag as
    // scaling upward.
    if (isActive) {
      focusX = this.focusX
      focusY = this.focusY
      scaleUpward = event.y < focusY
    } else {
      for (i in 0 until count) {
        if (skipIndex == i) continue
        sumX += event.getX(i)
        sumY += event.getY(i)
      }
      focusX = sumX / div
      focusY = sumY / div
    }

    var devSumX = 0f
    var devSumY = 0f
    for (i in 0 until count) {
      if (skipIndex == i) continue
      devSumX += abs(event.getX(i) - focusX)
      devSumY += abs(event.getY(i) - focusY)
    }
    // The span is twice the mean distance from the focus on each axis. For two pointers at x 100
    // and 300, the focus is 200, each deviation is 100 and spanX is 200.
    val devX = devSumX / div * 2
    val devY = devSumY / div * 2
    val spanX = devX
    val spanY = devY
    var span = hypot(spanX.toDouble(), spanY.toDouble()).toFloat()
    // Anchored modes use only the vertical span, which is twice the finger's distance from the
    // anchor's y.
    if (isActive) {
      span = spanY
    }

    val wasInProgress = inProgress
    intFocusX = focusX.roundToInt()
    intFocusY = focusY.roundToInt()

    // A pinch ends when its span drops below spanSlop or the pointer set changes. lastSpan records
    // the span at that moment.
    if (!isActive && inProgress && (span < spanSlop || configChange)) {
      listener.onScaleEvent(
        ScaleEvent.ScaleEnd(eventTime, intFocusX, intFocusY, scaleFactor)
      )
      inProgress = false
      lastSpan = span
    }

    if (configChange) {
      currentSpanX = spanX
      previousSpanX = currentSpanX
      currentSpanY = spanY
      previousSpanY = currentSpanY
      currentSpan = span
      previousSpan = currentSpan
      lastSpan = span
    }

    // Anchored modes need the larger touch slop before starting. A pinch needs only spanSlop.
    val effectiveSlop = if (isActive) touchSlop else spanSlop

    // A gesture starts once the span reaches the slop, and either a gesture was running before
    // this event or the span has moved more than touchSlop from lastSpan. If the listener returns
    // false, the gesture is refused.
    if (!inProgress && span >= effectiveSlop && (wasInProgress || abs(span - lastSpan) > touchSlop)) {
      previousSpanX = spanX
      currentSpanX = previousSpanX
      previousSpanY = spanY
      currentSpanY = previousSpanY
      previousSpan = span
      currentSpan = previousSpan
      gestureStartTime = eventTime
      inProgress = listener.onScaleEvent(ScaleEvent.ScaleStart(gestureStartTime, intFocusX, intFocusY))
    }

    // When the listener returns false for a change, the baseline is kept. The next factor is then
    // measured against the older span, so small moves add up.
    if (action == MotionEvent.ACTION_MOVE) {
      currentSpanX = spanX
      currentSpanY = spanY
      currentSpan = span

      var updatePrev = true
      if (inProgress) {
        updatePrev =
          listener.onScaleEvent(
            ScaleEvent.ScaleChange(
              eventTime,
              intFocusX,
              intFocusY,
              scaleFactor,
            )
          )
      }
      if (updatePrev) {
        previousSpanX = currentSpanX
        previousSpanY = currentSpanY
        previousSpan = currentSpan
        gestureStartTime = eventTime
      }
    }

    return true
  }

  /**
   * The mode values. Any value other than detecting makes isActive true.
   */
  companion object {
    private const val STATE_DETECTING = 0
    private const val STATE_QUICK_SCALE = 1
    private const val STATE_ANCHORED_SCALE = 2
  }

  /**
   * The return value decides whether a ScaleStart begins the gesture and whether a ScaleChange
   * advances the baseline. The return value for ScaleEnd is ignored.
   */
  fun interface ScaleListener {
    fun onScaleEvent(event: ScaleEvent): Boolean
  }

  /**
   * The focus coordinates are the focus rounded to the nearest pixel.
   */
  sealed class ScaleEvent(val eventTime: Long, val focusX: Int, val focusY: Int) {
    class ScaleStart(eventTime: Long, focusX: Int, focusY: Int) :
      ScaleEvent(eventTime, focusX, focusY)

    class ScaleChange(eventTime: Long, focusX: Int, focusY: Int, val scaleFactor: Float) :
      ScaleEvent(eventTime, focusX, focusY)

    class ScaleEnd(eventTime: Long, focusX: Int, focusY: Int, val scaleFactor: Float) :
      ScaleEvent(eventTime, focusX, focusY)
  }
}
