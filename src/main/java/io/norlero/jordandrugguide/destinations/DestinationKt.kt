@file:JvmName("DestinationKt")

package io.norlero.jordandrugguide.destinations
