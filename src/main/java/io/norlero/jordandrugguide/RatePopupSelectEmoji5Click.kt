package io.norlero.jordandrugguide

/**
 * Click callback for emoji choice 5 that passes 5 to onEmojiClick.
 */
class RatePopupSelectEmoji5Click(
    private val onEmojiClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmojiClick(5)
    }
}
