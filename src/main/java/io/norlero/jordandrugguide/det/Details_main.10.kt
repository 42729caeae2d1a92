package io.norlero.jordandrugguide.det

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.PopupTemplateFullHeight_nocontainer
import io.norlero.jordandrugguide.det.odet.typos
import io.norlero.jordandrugguide.ui.theme.th
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun Ingredients_list(eyeObj: EyeObj_notRealm, expanded: Boolean = false,onEllipsisShown: () -> Unit) {
    // zip pairs names with concentrations only up to the shorter list, so extra entries on either
    // side are dropped. Any exception falls back to the plain sci text.
    val ingredients = try {
        eyeObj.scis_fin.zip(eyeObj.concs)
    } catch (e: Exception) {
        null
    }

    val concat = if (ingredients.isNullOrEmpty()) {
        buildAnnotatedString { append(eyeObj.sci) }
    } else {
        buildAnnotatedString {
            if (!expanded) {
                var totalLength = 0
                val maxLength = 80
                for ((index, pair) in ingredients.withIndex()) {
                    // The limit is checked before each pair is added, so a pair that crosses 80 is
                    // shown whole. The ellipsis appears only when more pairs remain. For example,
                    // pairs of 30 + 10 characters plus " & " count 43 each: after two pairs the
                    // total is 86, so the third becomes "...".
                    if (totalLength >= maxLength) {
                        // This runs while the text is built, so it fires on every composition that
                        // truncates.
                        onEllipsisShown()
                        // Add ellipsis at the end
                        withStyle(SpanStyle(color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                            append("...")
                        }
                        break
                    }

                    // Append first part
                    append(pair.first + " : ")
                    // The " : " label separator is not counted toward the limit.
                    totalLength += pair.first.length

                    // Append second part with color
                    withStyle(SpanStyle(color = th.color_blue100, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append(pair.second)
                    }
                    totalLength += pair.second.length

                    // Append separator if not last item
                    if (index != ingredients.size - 1) {
                        withStyle(typos.sci_sep) {
                            append(" & ")
                        }
                        totalLength += " & ".length
                    }
                }

            } else {
                // When expanded, every pair is shown with no length limit and no ellipsis.
                for ((index, pair) in ingredients.withIndex()) {
                    append(pair.first + " : ")

                    withStyle(SpanStyle(color = th.color_blue50, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append(pair.second)
                    }

                    if (index != ingredients.size - 1) {
                        withStyle(typos.sci_sep) {
                            append(" & ")
                        }
                    }
                }
            }
        }
    }

    Text(
        text = concat,
        modifier = Modifier.fillMaxWidth(),
        style = typos.typo_body1_14semibold.copy(textAlign = TextAlign.End)
    )
}

@Composable
fun Det_img_container(
    img: String,
    navigator: DestinationsNavigator
) {
    Box(
        modifier = Modifier
            .size(200.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .border(1.5.dp, th.color_graydark, RoundedCornerShape(4.dp))
            .clickable {
                CoroutineScope(Dispatchers.IO).launch {
                    openImage(navigator, img)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The icon is declared after the image so it draws on top of it at the top-left corner.
        DetAsyncImage(img)
        Icon(
            imageVector = Icons.Default.ZoomIn,
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.TopStart),
            tint = Color.Black
        )
    }
}

@Composable
fun Det_img(
    imgId: String,
    navigator: DestinationsNavigator
) {
    PopupTemplateFullHeight_nocontainer(navigator) {
        DetAsyncImage(imgId)
    }
}
