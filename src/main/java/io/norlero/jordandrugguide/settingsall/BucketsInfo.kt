/*
 * Holds two nullable bucket lists, cat and trial, both defaulting to null.
 */
package io.norlero.jordandrugguide.settingsall

data class BucketsInfo(
    val cat_buckets: List<BucketCat>? = null,
    val trial_buckets: List<BucketTrial>? = null
)
