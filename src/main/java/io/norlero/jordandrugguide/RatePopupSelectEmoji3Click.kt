package io.norlero.jordandrugguide

/**
 * Click callback for emoji choice 3 that passes 3 to onEmojiClick.
 */
class RatePopupSelectEmoji3Click(
    private val onEmojiClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmojiClick(3)
    }
}
