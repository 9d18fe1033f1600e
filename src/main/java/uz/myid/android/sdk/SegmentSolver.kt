/*
 * Turns per-dimension Segment curves into a vector interpolator: component i of the start, end and
 * velocity series is always handled by segments[i]. Duration is the largest duration over all
 * components. Value, velocity and end-velocity results are written into three output vectors. Each
 * vector is created on the first call of its method and is then overwritten by every later call,
 * so a caller must copy a result before calling that method again.
 */
package uz.myid.android.sdk

import kotlin.math.max

internal class SegmentSolver(private val segments: SegmentProvider) :
    SegmentInterpolator {

    /**
     * Uses the same segment for every index.
     */
    constructor(segment: Segment) : this(object : SegmentProvider {
        override fun get(index: Int): Segment = segment
    })

    private var valueVector: FloatSeries? = null
    private var velocityVector: FloatSeries? = null
    private var endVelocityVector: FloatSeries? = null

    override fun getMaxDuration(
        start: FloatSeries,
        end: FloatSeries,
        velocity: FloatSeries
    ): Long {
        // For example, component durations of 300 and 500 give 500. An empty start series gives 0.
        val size = start.size
        var maxDuration = 0L
        for (i in 0 until size) {
            maxDuration = max(
                maxDuration,
                segments[i].calculateDuration(
                    start = start[i],
                    end = end[i],
                    velocity = velocity[i]
                )
            )
        }

        return maxDuration
    }

    override fun calculateValues(
        time: Long,
        start: FloatSeries,
        end: FloatSeries,
        velocity: FloatSeries
    ): FloatSeries {
        // The vector's size comes from start on the first call, and the loop runs over that cached
        // size rather than over the current inputs.
        val vector = valueVector ?: VectorUtils.newEmptyVector(start).also { valueVector = it }
        val size = vector.size
        for (i in 0 until size) {
            vector[i] = segments[i].calculateValue(
                time = time,
                start = start[i],
                end = end[i],
                velocity = velocity[i]
            )
        }

        return vector
    }

    override fun calculateVelocities(
        time: Long,
        start: FloatSeries,
        end: FloatSeries,
        velocity: FloatSeries
    ): FloatSeries {
        // This vector is sized from velocity on first use and is kept apart from the value vector,
        // so both results can be held at once.
        val vector = velocityVector ?: VectorUtils.newEmptyVector(velocity).also { velocityVector = it }
        val size = vector.size
        for (i in 0 until size) {
            vector[i] = segments[i].calculateVelocity(
                time = time,
                start = start[i],
                end = end[i],
                velocity = velocity[i]
            )
        }

        return vector
    }

    override fun calculateEndVelocities(
        start: FloatSeries,
        end: FloatSeries,
        velocity: FloatSeries
    ): FloatSeries {
        // End velocities do not depend on time, so only the three series are passed to each
        // segment.
        val vector = endVelocityVector ?: VectorUtils.newEmptyVector(velocity).also { endVelocityVector = it }
        val size = vector.size
        for (i in 0 until size) {
            vector[i] = segments[i].calculateEndVelocity(
                start = start[i],
                end = end[i],
                velocity = velocity[i]
            )
        }

        return vector
    }
}
