/*
 * Builds a work request that takes its id, work spec and tags from a Builder. buildInternal
 * refuses a backoff set together with a device-idle constraint. from() builds a request from only
 * the worker class, with no other settings.
 */
package uz.myid.android.sdk

import unnamed.ArgumentFailer

class OneTimeWorkRequest internal constructor(builder: Builder) :
    WorkRequest(builder.id, builder.workSpec, builder.tags) {
    class Builder(workerClass: Class<out ListenableWorker>) :
        WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        override fun buildInternal(): OneTimeWorkRequest {
            if (isBackoffSet && workSpec.constraints.requiresDeviceIdle()) {
                ArgumentFailer.fail("Cannot set backoff criteria on an idle mode job")
            }
            return OneTimeWorkRequest(this)
        }

        override val thisObject: Builder
            get() {
                return this
            }
    }

    companion object {
        @JvmStatic
        fun from(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest {
            return Builder(workerClass).build()
        }
    }
}
