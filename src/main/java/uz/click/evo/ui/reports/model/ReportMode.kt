/*
 * Two report modes, payments and categories, carrying no extra data.
 */
package uz.click.evo.ui.reports.model

enum class ReportMode {PAYMENTS,CATEGORIES}
