package io.norlero.jordandrugguide

// Native bridge; the library is loaded when the object is first used.
object MS {
    external fun ssx(packageName: String = "io.norlero.drugindexplus"): String
    external fun ssy(): String
    init {
        // A missing library raises UnsatisfiedLinkError on the first access to MS.
        System.loadLibrary("jordandrugguide")
    }
}
