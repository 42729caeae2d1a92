/*
 * Defines six fixed keys; declaration order sets each key's ordinal.
 */
package io.norlero.jordandrugguide

enum class DrawerItemKey {
    Activation,
    Contact_us,
    Help,
    Inbox,
    About,
    Share
}
