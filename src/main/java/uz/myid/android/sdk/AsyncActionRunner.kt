/*
 * Runs a list of steps over every value a flow emits, queuing the execute() of each matching step,
 * and runs that queue only after collection ends, so one failing action does not stop the rest.
 */
package uz.myid.android.sdk

abstract class AsyncActionRunner {
    companion object {
        fun createBlock(actions: List<ActionStep>): suspend (FlowSource) -> Unit {
            return { flow: FlowSource ->
                runAll(actions, flow)
            }
        }

        suspend fun runAll(actions: List<ActionStep>, flow: FlowSource) {
            val executions = ArrayList<suspend () -> Unit>()
            // Each matching step transforms the value in turn; its execute() is deferred until after the update.
            flow.collect { value ->
                var current: Any? = value
                // A step is queued once per emitted value it matches, so one step can appear in
                // executions several times.
                for (step in actions) {
                    // Captures the value so matches() and transform() see the same input.
                    val input = current
                    if (step.matches(input)) {
                        executions.add { step.execute() }
                        current = step.transform(input)
                    }
                }
                current
            }
            val errorHolder = ErrorHolder()
            // Every queued action runs even after a failure: the first Throwable is kept and later
            // ones are attached to it through SuppressedAdder.
            for (execution in executions) {
                try {
                    execution()
                } catch (ex: Throwable) {
                    val current = errorHolder.error
                    if (current == null) {
                        errorHolder.error = ex
                    } else {
                        SuppressedAdder.addSuppressed(current, ex)
                    }
                }
            }
            val finalError = errorHolder.error
            // Throws the first error only after all actions have run; with no failure the method
            // returns normally.
            if (finalError != null) {
                throw finalError
            }
        }
    }
}
