package uz.myid.android.sdk

/**
 * The add-card row a card list may end with; it carries no data.
 */
class AddCardItem
