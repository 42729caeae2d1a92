/*
 * Lists five entitlement kinds as enum constants, ordered by declaration.
 */
package unnamed

enum class EntitlementType{
    LIFETIME,
    ANNUAL,
    MONTHLY,
    TRIAL,
    TEMPORARY,
}
