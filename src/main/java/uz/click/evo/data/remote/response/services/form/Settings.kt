/*
 * Declares Settings with no properties, constructor parameters or methods at all.
 */
package uz.click.evo.data.remote.response.services.form

class Settings
