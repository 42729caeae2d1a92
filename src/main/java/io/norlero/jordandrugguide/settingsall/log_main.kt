package io.norlero.jordandrugguide.settingsall

var logstr: String = ""

 suspend fun log_main(msg:String) {
    // timestamp is taken before the suspending call; logstr is read after it
    val time = System.currentTimeMillis().toString()
    val seconds = o_algo.set_and_get_time_seconds()
    // Each entry starts with '#' and keeps at most the first 1000 characters of msg.
    logstr = logstr + "#" + time + "-" + seconds.toString() + ": " + msg.take(1000)
}
