package io.norlero.jordandrugguide

/**
 * Click callback for emoji choice 4 that passes 4 to onEmojiClick.
 */
class RatePopupSelectEmoji4Click(
    private val onEmojiClick: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEmojiClick(4)
    }
}
