/*
 * Orders DetDataClz items by domain using compareValues, which sorts null domains first.
 */
package io.norlero.jordandrugguide.det

class DetDataDomainComparator <T> : Comparator<DetDataClz> {
    override fun compare(a: DetDataClz, b: DetDataClz): Int {
        return compareValues(a.domain, b.domain)
    }

}
