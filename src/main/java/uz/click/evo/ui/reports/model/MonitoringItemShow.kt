/*
 * Empty class with no fields, members or constructor parameters.
 */
package uz.click.evo.ui.reports.model

class MonitoringItemShow
