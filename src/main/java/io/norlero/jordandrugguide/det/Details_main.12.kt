package io.norlero.jordandrugguide.det

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.PopupTemplateFullHeight
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Shows the same instructions as RequestPermissionsPopup but offers no button. The text is
 * centered in the full popup height.
 */
@Destination
@Composable
fun PdfHelp(
    navigator: DestinationsNavigator
) {
    PopupTemplateFullHeight(navigator) {
        //هنا المحتوى
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(th.color_white1),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "قم بالضغط على متابعة للسماح للتطبيق بالتحميل\n" +
                        "وبعد السماح اضغط على تحميل مرة أخرى",
                modifier = Modifier.fillMaxWidth(),
                color = th.color_graydark,
                style = odet.typos.typo_body1_16semibold_rtl.copy(textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun RequestPermissionsPopup(
    navigator: DestinationsNavigator
) {
    // The context is read here because composition locals can only be read during composition, not
    // inside the onClick lambda.
    val context = LocalContext.current
    PopupTemplateFullHeight(navigator) {
        //هنا المحتوى
        Spacer(modifier = Modifier.height(20.dp))
        // Same message as PdfHelp: tap continue to grant the permission, then tap download again.
        Text(
            text = "قم بالضغط على متابعة للسماح للتطبيق بالتحميل\n" +
                    "وبعد السماح اضغط على تحميل مرة أخرى",
            modifier = Modifier.fillMaxWidth(),
            color = th.color_graydark,
            style = odet.typos.typo_body1_16semibold_rtl.copy(textAlign = TextAlign.Center),
        )

        Spacer(modifier = Modifier.height(70.dp))

        TextButton(
            modifier =
                Modifier
                    .height(50.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(th.color_blue100),
            onClick = {
                RequestPermissionsClick(context, navigator)
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = th.color_blue100,
                contentColor = th.color_white1
            )
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp),
                text = "متابعة",
                style = odet.typos.typo_body1_16medium_rtl.copy(textAlign = TextAlign.Center),
                maxLines = 1,
            )


        }

        Spacer(modifier = Modifier.height(20.dp))


    }
}
