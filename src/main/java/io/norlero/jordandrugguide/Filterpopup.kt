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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.AdvancedSearchStateClass

@Composable
@Destination
fun Advanced_search_comp(navigator: DestinationsNavigator) {
    // collectAsState recomposes this screen whenever o_filter_or_adv.curr_adv_search_state emits,
    // so the list below always draws the latest selection.
    val curr_adv_search_state = o_filter_or_adv.curr_adv_search_state.collectAsState()
    PopupTemplateFullHeight_nocontainer(navigator = navigator) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The fixed 400dp height keeps the button bar below it at a stable position.
            Box(modifier = Modifier
                    .height(400.dp)
                    .fillMaxWidth()
                    .background(th.color_whitish)
            ) {
                // Only the current value is passed down; a selection goes through
                // onAdvSearchSelected and reaches the list again through the collected state.
                AdvSearchColumn(curr_adv_search_state.value, ::onAdvSearchSelected)
            }//Box
            Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(th.color_blue100)
            ) {
                // Disabled while an apply is running; a spinner is shown next to "Apply" meanwhile
                val buttons_enabled = remember { mutableStateOf(true) }
                Row(
                        modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // LocalContext.current can only be read during composition, not inside the
                    // onClick lambda, so it is captured here and passed to applyFilter.
                    val context = LocalContext.current
                    Box(modifier = Modifier
                            .width(150.dp)
                            .clip(RoundedCornerShape((2.dp)))
                            .background(th.color_blue70)
                            .clickable(enabled = buttons_enabled.value, onClick = {
                                applyFilter(buttons_enabled, context, navigator)

                            })
                            .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center
                    ) {
                        Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically

                        ) {
                            Text(
                                    text = "Apply",
                                    color = th.color_whitish,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                            )//Text

                            // The spinner is shown only while buttons_enabled is false; the Spacer
                            // sits inside the same branch, so "Apply" stays centred when the
                            // spinner is hidden.
                            if (!buttons_enabled.value) {
                                Spacer(modifier = Modifier.width(10.dp))
                                CircularProgressIndicator(
                                        modifier = Modifier
                                                .size(16.dp)
                                        , color = th.color_whitish, strokeWidth = 1.5.dp)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(15.dp))
                    // This box has no enabled flag, so Close stays clickable even while
                    // buttons_enabled is false.
                    Box(modifier = Modifier
                            .clip(RoundedCornerShape((2.dp)))
                            .background(th.color_blue100_bright2)
                            .clickable(onClick = { onCloseClicked(navigator) }),
                            contentAlignment = Alignment.Center
                    ) {
                        Text(
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                                text = "Close",

                                color = th.color_whitish,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                        )//Text
                    }

                }//Row
            }//Box
        }//Column
    }

}
