package io.norlero.jordandrugguide

// No-op callback used by the subContentItem preview.
class PreviewCallbackFirst : () -> Unit { override fun invoke() {} }
