package uz.click.sdui.divkit

/**
 * Common type for UI renderers.
 */
interface Renderer
