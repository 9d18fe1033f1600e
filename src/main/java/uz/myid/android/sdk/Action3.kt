/*
 * execute() either does nothing or performs the task and then always throws TaskFailure for it.
 */
package uz.myid.android.sdk

sealed class Action3 {
    abstract fun execute()

    object NoOpAction : Action3() {
        override fun execute() {
        }
    }

    class ThrowingAction(
        val task: Task,
    ) : Action3() {

        override fun execute() {
            task.perform()
            throw TaskFailure(task)
        }
    }
}
