package io.norlero.jordandrugguide

import unnamed.o_firebase

// Uploads the collected logs
suspend fun onStop3() { o_firebase.upload_logs() }
