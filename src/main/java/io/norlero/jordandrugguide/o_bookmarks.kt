/*
 * Keeps the bookmarks as flows: a state of bookmarked drug items and named groups that each hold
 * their own items, plus selection-mode flags. Group and item edits each launch a coroutine on
 * main_job and replace the whole state through update, so collectors get one new value per change.
 * The delete and rename calls wait 100 ms before their update, so their effect is not immediate.
 * loadBookmarks refreshes the stored items from searcher.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object o_bookmarks {

    val bookmarksState = MutableStateFlow(BookmarksState())
    var bookmarksState_backup: BookmarksState? = null

    val selection_mode = MutableStateFlow(false)
    val selected_ids = MutableStateFlow(emptySet<Int>())
    val selected_group = MutableStateFlow<BookmarkGroup?>(null)

    fun add_group( text: String
    ) {
        CoroutineScope(main_job).launch {
            bookmarksState.update {            
                val groups = it.groups.toMutableList()
                // A name that a group already has adds nothing, so that group keeps its drugitems.
                if (groups.none { group -> group.name == text }) groups.add(0, BookmarkGroup(text))
                // distinctBy keeps the first group of each name, so names that already repeat in
                // the state collapse, for example [A, B, A] becomes [A, B].
                val groups_ = groups.distinctBy { it.name }
                it.copy(groups = groups_)
            }  
        }
    }
    
    fun delete_drugitem( drugitem: DrugItem, 
                         group: BookmarkGroup?
    ) {
        CoroutineScope(main_job).launch {
            delay(100)
            bookmarksState.update {   
                val groups = it.groups.map { group_ ->
                    if (group_.name == group?.name) {
                        group_.copy(drugitems = group_.drugitems.toMutableList().apply {
                            // remove drops only the first item equal to drugitem, so a duplicate
                            // stays.
                            remove(drugitem)
                        })
                    } else {
                        group_
                    }
                }
                val drugitems = it.drugitems.toMutableList().apply {
                    remove(drugitem)
                }
                it.copy(groups = groups, drugitems = drugitems)
            }  
        }
    }
    
    fun delete_group( groupName: String 
    ) {
        CoroutineScope(main_job).launch {
            delay(100)
            bookmarksState.update {            
                val groups = it.groups.toMutableList()
                // The group's items go with it, while the top-level drugitems list is left as is.
                groups.removeAll { it.name == groupName }
                it.copy(groups = groups)
            }  
        }        
    }
    
    fun rename_group( groupName: String, 
                      newName: String
    ) {
        CoroutineScope(main_job).launch {
            delay(100)
            bookmarksState.update {            
                val groups = it.groups.map { group ->
                    if (group.name == groupName) {
                        // No check is made that newName is free, so two groups can end up with one
                        // name.
                        group.copy(name = newName)
                    } else {
                        group
                    }
                }
                it.copy(groups = groups)
            }
        }
    }
    
    fun onSelectNewValue(id: Int, selected: Boolean) = io.norlero.jordandrugguide.onSelectNewValue(id, selected)

    fun onBookmarkClick(drugItem: DrugItem) = BookmarkClickHandler(drugItem)

    // The group held since "Add drugs" may be stale, so the current group of that name is used;
    // false (the selection stays) when it's gone or the update fails.
    suspend fun update_selected_to__group(group: BookmarkGroup, selected: State<Set<Int>>, ctx: Context): Boolean = try {
        // first throws when no group has that name, which the catch turns into false.
        selectionMsgOnApply(bookmarksState.value.groups.first { it.name == group.name }, selected, ctx); true
    } catch (e: Exception) { false }

    // Reloads each bookmarked drug from the database, so bookmarks show current data and equal
    // the items of the home list (removal compares whole items).
    suspend fun loadBookmarks() {
        val s = bookmarksState.value
        // Ids from the top list and all groups are joined into a set, so an id bookmarked in three
        // places is looked up once, and ids that the searcher can't find are left out of fresh.
        val fresh = (s.drugitems + s.groups.flatMap { it.drugitems }).map { it.id }.toSet()
            .mapNotNull { searcher.get_eyeobj_by_id(it)?.toDrugItem() }.associateBy { it.id }
        // The update maps over the current state st, not the snapshot s, so items without a fresh
        // entry keep their old value.
        bookmarksState.update { st ->
            st.copy(drugitems = st.drugitems.map { fresh[it.id] ?: it },
                groups = st.groups.map { g -> g.copy(drugitems = g.drugitems.map { fresh[it.id] ?: it }) })
        }
    }

    fun reset() {
        bookmarksState_backup = null
    }
}
