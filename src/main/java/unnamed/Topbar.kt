/*
 * Builds the app's search top bar in Compose: a rounded text field bound to
 * DrugGuideAppState.searchText beside a blue button that shows the current search type. Data comes
 * in from DrugGuideAppState flows read with collectAsState, so the bar recomposes whenever
 * searchText, issearching or curr_search_type changes. Input goes out only through the handlers
 * passed in: SearchTextChanged for typing, ResetHomeClick for the trailing button and
 * ToggleDropmenu for the type button. MyTextField is a reusable BasicTextField wrapper with a
 * hint, optional icons, shape and border, and topbarbtns hides its label while the software
 * keyboard is visible.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.norlero.jordandrugguide._search_type
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.isKeyboardVisible
import io.norlero.jordandrugguide.ui.theme.MyTheme
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Lays out the search field and the type button in one row whose height is
 * DrugGuideAppState.mainHeight dp, inside a blue strip padded 8dp sideways and 10dp vertically.
 */
@Composable
fun MyTopBar(modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxWidth()
            .background(th.color_blue100)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center).height(DrugGuideAppState.mainHeight.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // These are collected at row level because the trailing icon reads issearching and the
            // type button reads currSearchType.
            val currSearchType by DrugGuideAppState.curr_search_type.collectAsState()
            val issearching by DrugGuideAppState.issearching.collectAsState()
            // The weight(1f) lets the field take all the width the type button leaves, and the 50
            // percent corner clip makes it a pill.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight().clip(RoundedCornerShape(50)),
                contentAlignment = Alignment.Center
            ) {
                val searchText by DrugGuideAppState.searchText.collectAsState()
                MyTextField(
                    modifier = Modifier.fillMaxSize(),
                    textValue = searchText,
                    textstyle = odet.typos.typo_body1_14semibold.copy(fontSize = 16.sp),
                    trailingIcon = {
                        Box(Modifier.size(20.dp), contentAlignment = Alignment.Center) {
                            // The trailing slot is chosen in order: a spinner while issearching is
                            // true, otherwise a close icon if there is text, otherwise a home
                            // icon. For example, with "pan" typed and no search running, the close
                            // icon shows. Both buttons call the same ResetHomeClick.
                            if (issearching) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center).padding(2.dp),
                                    color = th.color_blue100,
                                    strokeWidth = 2.dp,
                                    strokeCap = StrokeCap.Round
                                )
                            } else if (searchText.length > 0) {
                                IconButton(onClick = ResetHomeClick) {
                                    TopbarComposables.closeIcon()
                                }
                            } else {
                                IconButton(onClick = ResetHomeClick) {
                                    TopbarComposables.homeIcon()
                                }
                            }
                        }
                    },
                    leadingIcon = TopbarComposables.searchIcon,
                    onValueChange = SearchTextChanged,
                    hint = "search"
                )
            }
            Spacer(Modifier.width(8.dp))
            // The box matches the search field's height, so the type button lines up with it.
            Box(Modifier.height(DrugGuideAppState.mainHeight.dp).background(
                Color(0xFFE0E0E0)
            ),contentAlignment = Alignment.Center) {
                topbarbtns(selected_search_type = currSearchType)
            }


        }

    }
}

@Preview
@Composable
fun MyTopBar_Preview() {
    // The preview is wrapped in MyTheme so the bar renders with the app theme.
    MyTheme {
        MyTopBar(modifier = Modifier)
    }
}

@Composable
fun MyTextField(
    modifier: Modifier = Modifier,
    textValue: String,
    backColor: Color = Color.White,
    textstyle: TextStyle = TextStyle.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit,
    border_color: Color? = null,
    shape: Shape? = null,
    hint: String
) {
    // fillMaxSize is always added to the caller's modifier, so the field fills whatever space its
    // parent gives it.
    val modifier = modifier.fillMaxSize()
    // The keyboard shows a Search action key and does no autocorrect or capitalization, so drug
    // names are typed as entered.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        capitalization = KeyboardCapitalization.None,
        autoCorrect = false,
        imeAction = ImeAction.Search
    )
    // These values override the caller's style. The 16sp semibold style passed by MyTopBar is
    // therefore drawn bold here.
    val textStyle = textstyle.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Left
    )
    BasicTextField(
        value = textValue,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        decorationBox = { innerTextField ->

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (shape != null) Modifier.clip(shape) else Modifier)
                    .background(backColor)
                    .then(
                        if (border_color != null)
                            Modifier.border(
                                1.2f.dp,
                                border_color,
                                shape ?: RectangleShape
                            )
                        else
                            Modifier
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Every item in this row is centered vertically. The 10dp spacers at both ends and
                // between icons keep the inner padding even, whichever icons are present.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,

                    ) {
                    Spacer(Modifier.width(10.dp))
                    if (leadingIcon != null) {
                        leadingIcon()
                        Spacer(Modifier.width(10.dp))
                    }
                    // The weighted box takes the width left between the icons, so long text
                    // scrolls inside it instead of pushing the icons out.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The hint is drawn only when the text is empty. It sits in the same box
                        // as innerTextField, so the cursor appears over it. It keeps the caller's
                        // weight rather than the forced bold.
                        if (textValue.length == 0) {
                            Text(
                                text = hint,
                                color = th.color_graymedium100,
                                style = textstyle.copy(
                                    fontSize = 16.sp,

                                    textAlign = TextAlign.Left
                                )
                            )
                        }
                        innerTextField()
                    }
                    if (trailingIcon != null) {
                        Spacer(Modifier.width(10.dp))
                        trailingIcon()
                    }
                    Spacer(Modifier.width(10.dp))
                }
            }
        }
    )
}

/**
 * Draws the tappable search-type button. It shows the current type's label beside a list icon, and
 * only the icon while the keyboard is open.
 */
@Composable
fun topbarbtns(modifier: Modifier = Modifier,selected_search_type : _search_type ) {
    val context = LocalContext.current
    // The keyboard flag is remembered so it survives recomposition. isKeyboardVisible updates it
    // through the callback, which triggers a recomposition when it changes.
    var isKeyboardOpen by remember { mutableStateOf(false) }
    isKeyboardVisible { isOpen -> isKeyboardOpen = isOpen }
    Box(modifier.background( th.color_blue100),contentAlignment = Alignment.Center ) {
        Row(
            modifier = Modifier.fillMaxHeight()
                .clip(if(isKeyboardOpen) RoundedCornerShape(50) else CircleShape)
                .background(th.color_blue100_bright1)
                .clickable(onClick = ToggleDropmenu),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The label animates out while the keyboard is open, which narrows the button and
            // leaves more room for the search field.
            AnimatedVisibility (visible = !isKeyboardOpen) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // Because this when is used as an expression, it must cover every _search_type
                    // value. Adding a new type means adding a label here.
                    val label = when(selected_search_type) {
                        _search_type.trade -> "Trade N."
                        _search_type.sci -> "Generic N."
                        _search_type.tags -> "Tags"
                        _search_type.uses -> "Uses"
                    }
                    Spacer(Modifier.width(14.dp))
                    Text(label, fontWeight = FontWeight.Normal, fontSize = 14.sp, color = th.color_whitish)
                    Spacer(Modifier.width(2.dp))
                }
            }
          // The icon box is a square with sides of mainHeight, the same as the bar's height, so
          // the 20dp icon sits centered.
          Box (Modifier.size(DrugGuideAppState.mainHeight.dp),contentAlignment = Alignment.Center){
              Icon(Icons.Default.List, contentDescription = "", modifier = Modifier.size(20.dp),tint = Color.White)
          }
        }
    }
}
