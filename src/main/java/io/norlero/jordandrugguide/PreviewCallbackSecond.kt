package io.norlero.jordandrugguide

// No-op callback used by the subContentItem preview.
class PreviewCallbackSecond : () -> Unit { override fun invoke() {} }
