/*
 * Immutable drug record with generated value equality, hashing and copy.
 */
package io.norlero.jordandrugguide

/**
 * Equality compares all six properties; av defaults to false.
 */
data class DrugItem(val id:Int, val tr:String, val pr:String, val img:String, val sci:String, val av:Boolean=false)
