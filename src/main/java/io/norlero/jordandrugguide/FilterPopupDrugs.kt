package io.norlero.jordandrugguide

import unnamed.DrugGuideAppState
import unnamed.FilterStateClass

// Loads the eye objects of the current drug items into the filter's working copy and resets the filter state.
suspend fun filterPopupDrugs(){
    val eyeobjs=ArrayList<EyeObj_notRealm>()
    val bottom_state=  DrugGuideAppState.curr_bottom_state.value!!
        for (q in  bottom_state.curr_drugItems){

            val eyeobj=  searcher.get_eyeobj_by_id(q.id)
            // Items without an eye object are dropped, so drugs_copy can be shorter than
            // curr_drugItems.
            if(eyeobj!=null){
                eyeobjs.add(eyeobj)
            }
        }
    o_filter_or_adv.drugs_copy=eyeobjs
    sout(o_filter_or_adv.drugs_copy.size, "drugs_copy.size.sout==")
    o_filter_or_adv.curr_filterState.value = FilterStateClass()
}
