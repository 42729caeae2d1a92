/*
 * Defines the two Preg_type constants that each Preg_obj is tagged with.
 */
package io.norlero.jordandrugguide.det

enum class Preg_type(){
  US,
  AUSTRALIA
}
