package io.norlero.jordandrugguide

import unnamed.o_firebase

// Uploads the collected logs
suspend fun uploadLogsOnStop() { o_firebase.upload_logs() }
