/*
 * Detects shaking from accelerometer events and notifies a listener. Each event is marked
 * accelerating when its squared magnitude exceeds the squared threshold. It is then appended to a
 * linked window that drops samples older than half a second, recycling their nodes through a
 * free-list pool. When the window reports shaking and at least three seconds have passed since the
 * last report, the window is cleared and onShake fires. start registers once; stop unregisters and
 * clears the window.
 */
package uz.myid.android.sdk

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class ShakeDetector(private val listener: OnShakeListener) :
    SensorEventListener {
    companion object

    interface OnShakeListener {
        fun onShake()
    }

    private var lastShakeTime: Long = 0
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    /**
     * Compared in squared form, so 15 means the squared magnitude must exceed 225.
     */
    private var threshold = 15
    private val window = SampleWindow()

    /**
     * The next link serves both the window's oldest-to-newest order and the pool's free list.
     */
    internal class Sample {
        var timestamp: Long = 0L
        var accelerated: Boolean = false
        var next: Sample? = null
    }

    internal class SamplePool {
        var head: Sample? = null
        /**
         * Pops the free-list head, or allocates a new sample when the pool is empty.
         */
        fun obtain(): Sample {
            val head = head ?: return Sample()
            this.head = head.next
            return head
        }

        fun recycle(sample: Sample) {
            sample.next = head
            head = sample
        }
    }

    internal class SampleWindow {
        private val pool = SamplePool()
        private var oldest: Sample? = null
        private var newest: Sample? = null
        private var count = 0
        private var shakeCount = 0
        fun add(timestamp: Long, accelerated: Boolean) {
            // Timestamps are in nanoseconds; keep roughly the last half second of samples
            evictBefore(timestamp - 500000000L)
            val sample = pool.obtain()
            sample.timestamp = timestamp
            sample.accelerated = accelerated
            // Reset because a recycled sample still points at its old neighbour.
            sample.next = null
            if (newest != null) {
                newest!!.next = sample
            }
            newest = sample
            if (oldest == null) {
                oldest = sample
            }
            count++
            if (accelerated) {
                shakeCount++
            }
        }

        fun clear() {
            while (oldest != null) {
                val saved = oldest!!.next
                pool.recycle(oldest!!)
                oldest = saved
            }
            newest = null
            count = 0
            shakeCount = 0
        }

        // Shaking: the window spans at least 0.25 s and at least three quarters of its samples are accelerating
        val isShaking: Boolean
            get() = newest != null && oldest != null && newest!!.timestamp - oldest!!.timestamp >= 250000000L && shakeCount >= (count shr 1) + (count shr 2)

        fun evictBefore(timestamp: Long) {
            // Eviction stops once three samples remain, so a sparse stream keeps at least three
            // even if they are stale. Only samples strictly older than the cutoff are dropped.
            while (count >= 4 && oldest != null && timestamp - oldest!!.timestamp > 0) {
                val sample = oldest!!
                if (sample.accelerated) {
                    shakeCount--
                }
                count--
                oldest = sample.next
                // Keeps newest consistent if the list empties.
                if (oldest == null) {
                    newest = null
                }
                pool.recycle(sample)
            }
        }

        companion object
    }

    fun isShakeEvent(event: SensorEvent): Boolean {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // The square root is skipped: values (10, 10, 5) give exactly 225, which does not exceed
        // 15 squared.
        val force = (x * x + y * y + z * z).toDouble()
        return force > threshold * threshold
    }

    /**
     * If already started, returns true without registering again. accuracy is passed as the
     * sampling period.
     */
    fun start(sensorManager: SensorManager, accuracy: Int = SensorManager.SENSOR_DELAY_NORMAL): Boolean {
        // A non-null accelerometer means the listener is already registered.
        if (accelerometer != null) {
            return true
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer != null) {
            this.sensorManager = sensorManager
            sensorManager.registerListener(this, accelerometer, accuracy)
        }
        return accelerometer != null
    }

    fun stop() {
        if (accelerometer != null) {
            window.clear()
            // Non-null here because start sets sensorManager whenever it keeps an accelerometer.
            sensorManager!!.unregisterListener(this, accelerometer)
            sensorManager = null
            accelerometer = null
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    override fun onSensorChanged(event: SensorEvent) {
        val accelerating = isShakeEvent(event)
        window.add(event.timestamp, accelerating)
        // The cooldown uses wall-clock milliseconds, while the window uses the event's nanosecond
        // timestamps.
        if (window.isShaking && System.currentTimeMillis() - lastShakeTime >= 3000) {
            lastShakeTime = System.currentTimeMillis()
            // Clearing forces the next shake to build a fresh half-second window.
            window.clear()
            listener.onShake()
        }
    }
}
