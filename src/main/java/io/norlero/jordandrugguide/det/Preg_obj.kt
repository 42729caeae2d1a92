/*
 * Holds one Preg_type tag with its value string; extra defaults empty.
 */
package io.norlero.jordandrugguide.det

data class Preg_obj(val type:Preg_type, val value:String, val extra:String="")
