/*
 * Declares an empty class with no members.
 */
package uz.click.evo.ui.reports.adapter

class LoadMoreHisotry {
}
