/*
 * Defines a work request made of an id, a WorkSpec and a set of tags, plus a generic builder that
 * fills the WorkSpec through chained setters. Each setter mutates the builder's current workSpec
 * and returns self. build first calls the subclass's buildInternal, then rejects expedited work
 * that has disallowed constraints or a delay. It fills n() from the worker class name when j() is
 * null and finally moves the builder to a fresh id.
 */
package uz.myid.android.sdk

import androidx.work.impl.model.WorkSpec
import java.util.UUID
import java.util.concurrent.TimeUnit
import unnamed.ArgumentFailer

abstract class WorkRequest internal constructor(
    open val id: UUID,
    val workSpec: WorkSpec,
    val tags: Set<String>,
) {
    val stringId: String
        get() = id.toString()

    /**
     * sanitizeTag keeps the segment after the last dot and caps it at 127 characters. For example,
     * com.example.SyncWorker gives SyncWorker, and a name with no dot comes back whole.
     */
    companion object TagSanitizer {
        internal fun sanitizeTag(tag: String): String {
            val parts = tag.split(".")
            val lastPart = if (parts.size == 1) parts[0] else parts.last()
            return if (lastPart.length > 127) lastPart.take(127) else lastPart
        }
    }

    /**
     * The self type B lets every setter return the concrete builder subclass for chaining.
     */
    abstract class Builder<B : Builder<B>> internal constructor(internal val workerClass: Class<*>) {
        internal var id: UUID = UUID.randomUUID()
        var workSpec: WorkSpec = WorkSpec(id.toString(), workerClass.name)
        /**
         * The worker class name is always the first tag.
         */
        val tags: MutableSet<String> = mutableSetOf(workerClass.name)
        internal var backoffSet = false

        abstract fun buildInternal(): WorkRequest
        abstract val self: B

        fun addTag(tag: String): B {
            tags.add(tag)
            return self
        }

        fun build(): WorkRequest? {
            val request = buildInternal()

            val constraints = workSpec.constraints
            // This is true when any of the charging, device-idle, battery-not-low or
            // content-URI-trigger constraints is set.
            val hasContentUriTriggers = (constraints.requiresCharging() ||
                constraints.requiresDeviceIdle() ||
                constraints.requiresBatteryNotLow() ||
                constraints.hasContentUriTriggers())
            if (workSpec.expedited) {
                if (hasContentUriTriggers) {
                    ArgumentFailer.fail("Expedited jobs only support network and storage constraints")
                    return null
                }
                if (workSpec.initialDelay > 0) {
                    ArgumentFailer.fail("Expedited jobs cannot be delayed")
                    return null
                }
            }

            // Falls back to a tag derived from the worker's class name
            if (workSpec.j() == null) {
                workSpec.n(TagSanitizer.sanitizeTag(workSpec.workerClassName))
            }
            // This runs after request was built. It gives the builder a new id and a copied
            // WorkSpec, so later setters or another build act on that copy.
            setId(UUID.randomUUID())

            return request
        }

        fun setId(id: UUID): B {
            this.id = id
            this.workSpec = WorkSpec(id.toString(), this.workSpec)
            return self
        }

        open fun setInitialDelay(duration: Long, timeUnit: TimeUnit): B? {
            workSpec.initialDelay = timeUnit.toMillis(duration)

            // Rejects a delay for which adding the current time in milliseconds would reach
            // Long.MAX_VALUE. The delay is already stored in workSpec when this check fails.
            if (Long.MAX_VALUE - System.currentTimeMillis() <= workSpec.initialDelay) {
                ArgumentFailer.fail("The given initial delay is too large and will cause an overflow!")
                return null
            }

            return self
        }

        fun setInputMerger(inputMerger: androidx.work.b): B {
            workSpec.e_3 = inputMerger
            return self
        }

        fun setConstraints(constraints: ConstraintScope): B {
            workSpec.constraints = constraints
            return self
        }

        /**
         * Expedited work is checked in build: it must have no initial delay and none of the four
         * constraints above.
         */
        open fun setExpedited(policy: WorkRequestPolicy): B {
            workSpec.expedited = true
            workSpec.r = policy
            return self
        }
    }
}
