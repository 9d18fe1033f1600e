/*
 * Sealed marker type that PostStories and the StoryLoadMore object implement, so one paged list
 * can hold both.
 */
package uz.click.evo.data.local.dto.news

sealed interface PageableStory
