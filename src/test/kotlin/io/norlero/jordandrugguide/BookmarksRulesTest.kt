/*
 * Exercises o_bookmarks' group and drug edits with no screen. Each test sets bookmarksState
 * directly, calls an edit, then polls the state until it matches, since the edits land a moment
 * later.
 */
package io.norlero.jordandrugguide

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules of o_bookmarks that jobs 47–49 rest on (each change lands on the bookmarks state a moment later). */
class BookmarksRulesTest {
    private val a = DrugItem(1001, "Paramol 500mg Tablets", "1.250", "", "Paracetamol")
    private val b = DrugItem(1005, "Amoclav 1g Tablets", "5.200", "", "Amoxicillin + Clavulanic acid")

    /**
     * Reduces the state to group names with their drug ids, in order, so a whole layout compares
     * in one assertEquals.
     */
    private fun groups() = o_bookmarks.bookmarksState.value.groups.map { g -> g.name to g.drugitems.map { it.id } }
    private fun <T> settlesTo(expected: T, actual: () -> T) {
        val end = System.currentTimeMillis() + 5_000
        // Polls every 20 ms for up to 5 s, then asserts once more, so a timeout fails showing the
        // actual state.
        while (actual() != expected && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(expected, actual())
    }

    @Test
    fun groupsByName() {
        // Two groups to start with; the edits below must keep this order.
        o_bookmarks.bookmarksState.value = BookmarksState(groups = listOf(BookmarkGroup("Pain", listOf(a)), BookmarkGroup("Antibiotics", listOf(b))))
        // A new group goes first; a taken name adds nothing, so the group of that name keeps its drugs.
        o_bookmarks.add_group("Cardio")
        settlesTo(listOf("Cardio" to emptyList(), "Pain" to listOf(1001), "Antibiotics" to listOf(1005))) { groups() }
        o_bookmarks.add_group("Pain")
        // Renaming (which lands after the add) keeps the group's place and drugs; deleting takes only the named group.
        o_bookmarks.rename_group("Antibiotics", "Anti-infectives")
        settlesTo(listOf("Cardio" to emptyList(), "Pain" to listOf(1001), "Anti-infectives" to listOf(1005))) { groups() }
        o_bookmarks.delete_group("Cardio")
        settlesTo(listOf("Pain" to listOf(1001), "Anti-infectives" to listOf(1005))) { groups() }
    }

    @Test
    fun removingADrug() {
        // Drug a sits in both groups and in the root list, so a single delete shows which copies
        // go.
        o_bookmarks.bookmarksState.value = BookmarksState(groups = listOf(BookmarkGroup("Pain", listOf(a, b)), BookmarkGroup("Other", listOf(a))), drugitems = listOf(a, b))
        fun root() = o_bookmarks.bookmarksState.value.drugitems.map { it.id }
        // From a group: that group and the root list lose it; another group keeps it.
        o_bookmarks.delete_drugitem(a, o_bookmarks.bookmarksState.value.groups[0])
        settlesTo(listOf(1005)) { root() }
        // Checked without polling: the root list having settled is taken to mean the group update
        // has landed too.
        assertEquals(listOf("Pain" to listOf(1005), "Other" to listOf(1001)), groups())
        // From the root list (no group): the groups are left as they are.
        o_bookmarks.delete_drugitem(b, null)
        settlesTo(emptyList<Int>()) { root() }
        assertEquals(listOf("Pain" to listOf(1005), "Other" to listOf(1001)), groups())
    }
}
