package io.norlero.jordandrugguide

// No-op callback used by the subContentItem preview.
class SubContentItemPreviewSelectedClick : () -> Unit { override fun invoke() {} }
