/*
 * Declares only a file-private logging tag for SDUIViewModel code.
 */
package uz.click.sdui.viewmodel

private const val TAG = "SDUIViewModel"
