package io.norlero.jordandrugguide.det

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.BlackScreen
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState

@Destination<RootGraph>
@Composable
fun DetailsScreen(navigator: DestinationsNavigator) {

    // Nothing on this screen is drawn until curr_eyeobj holds an item. Every change to it
    // recomposes the screen.
    val currEyeObj = DrugGuideAppState.curr_eyeobj.collectAsState()
    val showXmsg_current = o_algo.showXmsg.collectAsState()

    if (currEyeObj.value != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The `!!` relies on the null check just above, made in the same composition.
            DetailsColumnMain(currEyeObj.value!!, navigator)

            if (showXmsg_current.value) {
                // BlackScreen is added after the column inside the Box, so it sits on top of the
                // details while showXmsg is true.
                BlackScreen(navigator = navigator)
            }
        }
    }
}

@Composable
fun DetailsColumnMain(eyeObj: EyeObj_notRealm, navigator: DestinationsNavigator) {

    val is_ar = DrugGuideAppState.is_ar.collectAsState()
    val isTrial = o_algo.is_trial.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = th.color_back)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val currScifinsState = odet.curr_scifin_state.collectAsState()
        val currScifinsyElements = odet.curr_scifin_state.collectAsState()
        val currDmedExact = odet.curr_dmed_exact.collectAsState()
        val pregData = odet.pregData.collectAsState()
        val detDataObjs = odet.curr_detDataObjs.collectAsState()
        val showDetHeader = odet.show_det_header.collectAsState()

        Spacer(modifier = Modifier.height(8.dp))


        if (isTrial.value) {
            trial_header(is_ar.value, navigator)
            Spacer(modifier = Modifier.height(16.dp))
        }

        if (showDetHeader.value) {
            det_header_comp()
            Spacer(modifier = Modifier.height(8.dp))
        }

        Upper_column( eyeObj, currScifinsyElements.value?.scifins,currDmedExact.value, navigator)

        JoDetailsColumn(eyeObj,navigator)



        Spacer(modifier = Modifier.height(8.dp))
        // pregnancy card, left out when there is no pregnancy data

            if (currScifinsState.value?.scifins != null && pregData.value?.isNotEmpty() == true) {
                Layout_det_container {
                    PregArea(
                        this,
                        curr_scifins =  currScifinsState.value!!.scifins!!,
                        list = pregData.value,
                    )
                }




        }

        if (detDataObjs.value != null) {
            val obj = detDataObjs.value
            // Each entry gets its own card followed by an 8dp gap. An empty list draws nothing.
            for(clz in obj as List<DetDataClz>) {
                DetDataComp(
                    obj = clz,
                    navigator = navigator,
                    )
                Spacer(modifier = Modifier.height(8.dp))
            }

        }

        // Besides the dailymed item, this needs at least two scifins entries. With zero or one,
        // the card is skipped.
        if (currDmedExact.value != null && currScifinsyElements.value?.scifins != null  && currScifinsyElements.value!!.scifins!!.size > 1) {//THIS HIDES IT, WHEN ONLY ONE
            Layout_det_container {
                DmedArea(
                    this,
                    currDmedExact.value!!,
                    navigator)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Spacer(modifier = Modifier.height(16.dp))


            // The science column is left out while the scifin state is null. The dailymed item it
            // receives may still be null.
            currScifinsState.value?.let {
                Sci_column_root(
                   sci_fin_state = it,
                    navigator = navigator,
                    obj_dailymed = currDmedExact.value
                )
            }



        Spacer(modifier = Modifier.height(40.dp))
    }
}
