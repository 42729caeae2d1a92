package io.norlero.jordandrugguide

import unnamed.DrugGuideAppState
import unnamed.FilterStateClass

// Loads the eye objects of the current drug items into the filter's working copy and resets the filter state.
suspend fun filterPopupDrugs(){
    val tmptor=ArrayList<EyeObj_notRealm>()
    val tmptor2=  DrugGuideAppState.curr_bottom_state.value!!
        for (q in  tmptor2.curr_drugItems){

            val tmp=  searcher.get_eyeobj_by_id(q.id)
            // Items without an eye object are dropped, so drugs_copy can be shorter than
            // curr_drugItems.
            if(tmp!=null){
                tmptor.add(tmp)
            }
        }
    o_filter_or_adv.drugs_copy=tmptor
    sout(o_filter_or_adv.drugs_copy.size, "drugs_copy.size.sout==")
    o_filter_or_adv.curr_filterState.value = FilterStateClass()
}
