/*
 * Value type pairing a company's name and country with its role strings.
 */
package io.norlero.jordandrugguide

data class Company(val name: String, val country: String, val roles: List<String>)
