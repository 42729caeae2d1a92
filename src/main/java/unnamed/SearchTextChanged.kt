/*
 * A callback for search input edits that stores the text, then notifies the searcher.
 */
package unnamed

internal object SearchTextChanged : (String) -> Unit
{
    override fun invoke(text: String): Unit
    {
        // The shared searchText field is updated before the searcher is told about the change.
        DrugGuideAppState.searchText.value = text
        io.norlero.jordandrugguide.searcher.onTextChanged(text)
    }
}
