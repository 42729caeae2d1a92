package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.ui.theme.th

@Composable
fun Filter_comp1(navigator: DestinationsNavigator){
    // Collecting here recomposes the popup whenever curr_filterState changes, and only while
    // Filter_comp1 is in composition.
    val f_state = o_filter_or_adv.curr_filterState.collectAsState()

    PopupTemplateFullHeight_nocontainer(navigator) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                Modifier
                    .height(400.dp)
                    .fillMaxWidth()
                    .background(th.color_whitish)
            ) {
                // FilterColumn reads f_state.value, so it redraws with each new filter state.
                FilterColumn(f_state.value) { }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(th.color_blue100)
            ) {
                // This flag is remembered for as long as this popup stays in composition, and
                // starts enabled each time the popup is opened.
                val apply_button_enabled = remember { mutableStateOf(true) }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .fillMaxSize()
                ){
                    // Because the click lambda is remembered with navigator as its key, it is
                    // rebuilt only when navigator changes. The lambda can still write
                    // apply_button_enabled because that state is itself remembered.
                    Box(
                        Modifier
                            .width(150.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(th.color_blue70)
                            .clickable(enabled = apply_button_enabled.value, onClick = remember(navigator){
                                {
                                    // Disabling the button before navigating up stops a second tap
                                    // during the pop transition from calling navigateUp again. It
                                    // also switches on the spinner below.
                                    apply_button_enabled.value = false
                                    navigator.navigateUp()
                                }
                            })
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = "Apply",
                                color = th.color_whitish,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // spinner while the Apply button is disabled
                            if (!apply_button_enabled.value) {
                                // The gap is added only together with the spinner, so "Apply"
                                // stays centred when idle.
                                Spacer(Modifier.width(10.dp))
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp),
                                    color = th.color_whitish,
                                    strokeWidth = 1.5.dp
                                )
                            }
                        }
                    }
                    Spacer(Modifier.width(15.dp))
                    // Close is not gated by apply_button_enabled, so it stays clickable while the
                    // Apply spinner is showing.
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(2.dp))
                            .background(th.color_blue100_bright2)
                            .clickable(onClick = remember(navigator) { { navigator.navigateUp() } })
                        ,
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "Close",
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                            color = th.color_whitish,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
