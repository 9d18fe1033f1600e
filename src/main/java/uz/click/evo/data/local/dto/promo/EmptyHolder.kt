/*
 * Provides a single stateless Holdable instance that carries no data.
 */
package uz.click.evo.data.local.dto.promo

object EmptyHolder : Holdable
