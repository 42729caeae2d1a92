package io.norlero.jordandrugguide

import unnamed.o_cat

// Initializes the offerings
suspend fun initOfferingsOnRepeat() {
    // There is no dispatcher switch here, so this runs on the caller's thread.
    o_cat.offerings_init_blocking()
}
