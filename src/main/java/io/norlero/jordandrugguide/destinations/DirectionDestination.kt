package io.norlero.jordandrugguide.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/**
 * A [TypedDestination] in which the [Content] will be invoked with [Unit] parameters.
 *
 * It allows for easily defining destinations that don't take arguments.
 */
public interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
