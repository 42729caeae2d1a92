package io.norlero.jordandrugguide

// No-op callback used by the subContentItem preview.
class SubContentItemPreviewUnselectedClick : () -> Unit { override fun invoke() {} }
