/*
 * Singleton PageableStory that carries no data and can sit in a list beside PostStories items.
 */
package uz.click.evo.data.local.dto.news

object StoryLoadMore : PageableStory
