/*
 * Empty marker type for report items; it declares no members.
 */
package uz.click.evo.data.remote.response.report

interface BaseReportItem
