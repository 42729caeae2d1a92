/*
 * Sort-menu callback that, inside cor, stores the chosen sort type and closes the drop menu. When
 * the bottom state shows its top blank area, it also re-posts that state's drug list through
 * searcher.
 */
package io.norlero.jordandrugguide

import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState

class DropmenuSortTypeAction(private val sortType:_sort_type):()->Unit{

        override fun invoke(){
            cor{
                DrugGuideAppState.current_sort_type.value=sortType
                DrugGuideAppState.dropmenu1_open.value=false
                // With no bottom state, only the sort type and the menu change.
                if (DrugGuideAppState.curr_bottom_state.value==null){
                    return@cor
                }
                if (DrugGuideAppState.curr_bottom_state.value?.show_top_blank_area==true){
                    val _curr_drugItems=DrugGuideAppState.curr_bottom_state.value!!.curr_drugItems
                    val drugs: MutableList<EyeObj_notRealm> = ArrayList()
                    // Each item id is looked up again, and ids with no match are skipped, so three
                    // items with one unknown id post two drugs.
                    for(i in _curr_drugItems){ val eyeobj = searcher.get_eyeobj_by_id(i.id); if(eyeobj!=null){ drugs.add(eyeobj) } }
                    searcher.main_drug_poster(drugs)
                }

            }
        }


}
