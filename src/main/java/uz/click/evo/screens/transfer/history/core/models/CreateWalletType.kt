package uz.click.evo.screens.transfer.history.core.models

/**
 * Create Wallet Type
 *
 * Defines the type of wallet to create.
 *
 * @property STANDARD Standard wallet creation
 * @property PREMIUM Premium wallet creation
 */
enum class CreateWalletType {
    STANDARD,
    PREMIUM
}
