package io.norlero.jordandrugguide

/**
 * Click callback for emoji choice 2 that passes 2 to onEmojiClick.
 */
class RatePopupSelectEmoji2Click(
    private val onEmojiClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmojiClick(2)
    }
}
