/*
 * Lists the service statuses together with the raw strings they are compared against.
 */
package uz.click.evo.data.local.entity.menuV2

enum class MenuServiceStatus(val status:String){
    PRODUCTION("PRODUCTION"),
    MAINTENANCE("MAINTENANCE")
}
