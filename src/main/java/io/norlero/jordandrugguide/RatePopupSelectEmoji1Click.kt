package io.norlero.jordandrugguide

/**
 * Click callback for emoji choice 1 that passes 1 to onEmojiClick.
 */
class RatePopupSelectEmoji1Click(
    private val onEmojiClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmojiClick(1)
    }
}
