/*
 * Holds one form template; language has no default, so each construction must supply it.
 */
package uz.click.evo.data.local.entity

data class FormTemplate (
  var id: Int = 0,
  var serviceId: Long = 0,
  var version: Long = 0,
  var apiVersion: Int = 1,
  var step: Int = 0,
  var language: String,
  var template: String = "",
)
