/*
 * Declares four fixed donation options as enum constants.
 */
package unnamed

enum class DonationType{
    e100,
    e200,
    e500,
    e1000
}
