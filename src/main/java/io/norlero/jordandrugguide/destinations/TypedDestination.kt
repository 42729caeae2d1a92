package io.norlero.jordandrugguide.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * @param T the destination args type
 * As typed [DestinationSpec]
 *
 * @see [DestinationSpec]
 */
interface TypedDestination<T> : DestinationSpec<T>
