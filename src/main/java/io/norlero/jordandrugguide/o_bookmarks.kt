package io.norlero.jordandrugguide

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
            // update may rerun this block when another writer changes the state meanwhile, so it
            // only builds new lists.
            bookmarksState.update {            
                val groups = it.groups.toMutableList()
                groups.add(0, BookmarkGroup(text))
                // distinctBy keeps the first group of each name, so a new group with an existing
                // name replaces the older one and drops its drugitems.
                val groups_ = groups.distinctBy { it.name }
                val new_state = it.copy(groups = groups_)
                new_state
            }  
        }
    }
    
    fun delete_drugitem( drugitem: DrugItem, 
                         group: BookmarkGroup?
    ) {
        CoroutineScope(main_job).launch {
            // The state changes at least 100 ms after the call returns.
            delay(100)
            bookmarksState.update {   
                val groups = it.groups.map { group_ ->
                    if (group_.name == group?.name) {
                        group_.copy(drugitems = group_.drugitems.toMutableList().apply {
                            // remove drops only the first equal item, here and in the flat list
                            // below.
                            remove(drugitem)
                        })
                    } else {
                        group_
                    }
                }
                val drugitems = it.drugitems.toMutableList().apply {
                    remove(drugitem)
                }
                val new_state = it.copy(groups = groups, drugitems = drugitems)
                new_state
            }  
        }
    }
    
    fun delete_group( groupName: String 
    ) {
        CoroutineScope(main_job).launch {
            delay(100)
            bookmarksState.update {            
                val groups = it.groups.toMutableList()
                groups.removeAll { it.name == groupName }
                val new_state = it.copy(groups = groups)
                new_state
            }  
        }        
    }
    
    fun rename_group( groupName: String, 
                      newName: String
    ) {
        CoroutineScope(main_job).launch {
            delay(100)
            bookmarksState.update {            
                // No check stops newName from matching an existing group.
                val groups = it.groups.map { group ->
                    if (group.name == groupName) {
                        group.copy(name = newName)
                    } else {
                        group
                    }
                }
                val new_state = it.copy(groups = groups)
                new_state
            }
        }
    }
    
    fun reset() {
        // Only the backup is cleared; live state and selection stay.
        bookmarksState_backup = null
    }
}
