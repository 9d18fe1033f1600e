/*
 * Forwards each OpenStory event from the effects flow to the host callback held in CallbackHolder,
 * passing it the story.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class StoryEventCollector(
    private val callbacks: CallbackHolder,
) : FlowCollector<StoriesEvent> {

    override suspend fun emit(value: StoriesEvent) {
        when (value) {
            is StoriesEvent.OpenStory -> {
                callbacks.callback.invoke(value.story)
            }
        }
    }
}
