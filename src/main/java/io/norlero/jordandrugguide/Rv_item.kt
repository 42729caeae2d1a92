/*
 * Draws one drug list row in Jetpack Compose, in a compact 80 dp form and a full 120 dp form. Each
 * outer row composable wraps its content composable in a clickable rounded Surface and can add a
 * trailing checkbox. The content composables lay out a thumbnail, the `tr` and `sci` texts, the
 * `pr` price and an availability mark, plus a bookmark or delete action. Thumbnails come from
 * `rvImg`, which loads a remote image with Coil, or from `rvImg_blank` when `img` is blank. No
 * state is held here: every flag arrives as a parameter and every tap goes back through a
 * callback, so the caller must recompose with new values for a bookmark or selection to show a
 * change.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.norlero.jordandrugguide.ui.theme.th

/**
 * Compact row, 80 dp tall. A null `is_selected` hides the checkbox entirely, while `false` shows
 * an unchecked one; `onSelectNewValue` only fires while the checkbox is shown. When
 * `onDeleteClick` is passed, the content swaps the bookmark icon for a delete icon, so
 * `onBookmarkClick` can no longer be reached from this row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RvItemCompact(
    modifier                       : Modifier = Modifier,
    obj                            : DrugItem,
    onImgClick                     : (String) -> Unit,
    onItemClick                    : (DrugItem) -> Unit,
    onBookmarkClick                : (DrugItem) -> Unit,
    is_bookmarked                  : Boolean = false,
    is_selected                    : Boolean? = null,
    onSelectNewValue               : (Boolean) -> Unit,
    onDeleteClick                  : ((DrugItem) -> Unit)?=null
){
    // The row height is fixed, so the Surface's fillMaxHeight stretches the card to 80 dp minus
    // the 5 dp vertical padding on each side, leaving 70 dp.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(80.dp)
        .background(color = th.color_whitish)
        .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // weight(1f) lets the card take all width the optional checkbox leaves over. A tap
        // anywhere on the card that no child consumes reports the whole item through
        // `onItemClick`; the image and action icons catch their own taps first.
        Surface(
            onClick = {onItemClick(obj)},
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            shape = RoundedCornerShape(8.dp),
            color = th.color_onBack,
            elevation = 2.dp

        ) {
            RvItemContentCompact(obj = obj,onImgClick=onImgClick,onBookmarkClick=onBookmarkClick,is_bookmarked=is_bookmarked,onDeleteClick=onDeleteClick,)
        }
        // The spacer sits inside the same check as the checkbox, so rows without selection mode
        // leave no empty gap at the end.
        if (is_selected != null) {
            Spacer(Modifier.width(8.dp))
            PrimaryCheckbox(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                checked = is_selected,
                size = 20f,
                activeCheckColor = th.color_blue50,
                inActiveCheckColor = th.color_graylight,
                onCheckedChange = onSelectNewValue
            )
        }
    }
}

/**
 * Compact content in three parts: a square thumbnail, a weighted text column, and a right column
 * with the price above a row of status and action icons.
 */
@Composable
fun RvItemContentCompact(
    obj                            : DrugItem,
    onImgClick                     : (String) -> Unit,
    onBookmarkClick                : (DrugItem) -> Unit,
    is_bookmarked                  : Boolean = false,
    onDeleteClick                  : ((DrugItem) -> Unit)?=null
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A blank or whitespace-only `img` shows an empty 70 dp placeholder with no click handler.
        // Otherwise the URL keeps only the text before the first dot and appends `_large.webp`:
        // for example "abc.png" becomes "abc_large.webp", and "a.b.png" becomes "a_large.webp". A
        // name with no dot is used whole. The `%2F` is a URL-encoded slash, so the object is
        // looked up inside the `imgsJ` folder.
        if (obj.img.isBlank()) {
            rvImg_blank(shape = RectangleShape)
        } else {
            // Large image variant is stored under the image's base name
            val url = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/imgsJ%2F${
                obj.img.split(
                    "."
                )[0]
            }_large.webp?alt=media"
            // The callback gets the raw `obj.img` name, not the built URL, so the receiver has to
            // build any URL it needs itself.
            rvImg(
                img = url,
                onClick = { onImgClick(obj.img) },
                shape = RectangleShape
            )
        }
        // weight(1f) on the next column makes the text absorb leftover width. With softWrap false
        // and maxLines 1, long names are cut with an ellipsis instead of pushing the right column
        // off screen.
        Spacer(Modifier.width(4.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text has its own SelectionContainer, so the trade name and the scientific name
            // can be selected and copied separately.
            SelectionContainer {
            Text(
                text = obj.tr,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )}
            Spacer(Modifier.height(8.dp))
            SelectionContainer {
            Text(
                text = obj.sci,
                color = th.color_graydark,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )}
        }
        Spacer(Modifier.width(4.dp))
        // SpaceBetween with fillMaxHeight pins the price to the top and the icon row to the bottom
        // of the card.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(vertical = 4.dp)
                .padding(end = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            // A trailing space is appended to the price, which keeps it a little clear of the card
            // edge next to the end padding.
            Text(
                text =  "${obj.pr} ",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                color = th.color_blue50,
                softWrap = false,
                maxLines = 1
            )
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End){
                // The check mark shows only when `av` is true; when it is false, the action icon
                // is alone in the row.
                if (obj.av){
                    Icon(imageVector = Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint =  th.color_blue50
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }

                // A non-null delete callback selects the delete variant. The lambda is captured
                // inside this branch, so the safe `invoke` is not needed for a null check here.
                // The icon is clipped to a circle before clickable, so the ripple is round; the
                // padding after clickable keeps a 30 dp touch target around a smaller glyph.
                if (onDeleteClick!=null){
                    Icon(
                        imageVector = Icons.Filled.DeleteForever,
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable{onDeleteClick.invoke(obj)}
                            .padding(4.dp),
                        tint =  th.color_graymedium100
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                } else {
                    // The bookmark state is shown by both shape and colour: filled yellow when
                    // bookmarked, a grey outline otherwise. Tapping only reports the item;
                    // flipping `is_bookmarked` is up to the caller.
                    Icon(
                        imageVector = if (is_bookmarked) Icons.Filled.Bookmark
                        else Icons.Filled.BookmarkBorder,
                        contentDescription = "bookmark",
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable { onBookmarkClick(obj) }
                            .padding(4.dp),
                        tint = if (is_bookmarked) Color.Yellow
                        else th.color_graymedium100
                    )

                }}
        }
    }
    }

/**
 * Full-size row, 120 dp tall with 8 dp padding on all sides. It takes no delete callback, so it
 * always shows a bookmark icon. `av_showable` is passed on as `isentitled` and can hide the
 * availability mark even when `av` is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RvItem(modifier: Modifier = Modifier,
           obj: DrugItem,
           onImgClick: (String) -> Unit,
           onItemClick: (DrugItem) -> Unit,
           onBookmarkClick: (DrugItem) -> Unit,
           is_bookmarked: Boolean = false,
           is_selected: Boolean? = null,
           onSelectNewValue: (Boolean) -> Unit,
           av_showable: Boolean = true
){
    // The row uses a different background colour and a larger card elevation (4 dp against 2 dp)
    // than the compact form.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(120.dp)
        .background(color = th.color_back)
        .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Surface(
            onClick = {onItemClick(obj)},
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            shape = RoundedCornerShape(8.dp),
            color = th.color_onBack,
            elevation = 4.dp
        ) {
            RvItemContent(
                obj = obj,
                onImgClick=onImgClick,
                onBookmarkClick=onBookmarkClick,
                is_bookmarked=is_bookmarked,
                isentitled = av_showable)
        }
        // Same selection rule as the compact row: a null `is_selected` shows no checkbox and no
        // spacer.
        if (is_selected != null) {
            Spacer(Modifier.width(8.dp))
            PrimaryCheckbox(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                checked = is_selected,
                size = 20f,
                activeCheckColor = th.color_blue50,
                inActiveCheckColor = th.color_graylight,
                onCheckedChange = onSelectNewValue
            )

        }
    }
}
    
/**
 * Full content. It puts 8 dp between its three parts and allows each text two lines, but softWrap
 * false means a second line only appears for text that already contains a line break.
 */
@Composable
fun RvItemContent(obj:DrugItem,
                  onImgClick: (String) -> Unit,
                  onBookmarkClick: (DrugItem) -> Unit,
                  is_bookmarked: Boolean=false,
                  isentitled : Boolean = true
    ){
    Row(modifier = Modifier
        .fillMaxSize()
        .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The same URL rule as the compact content applies, but the image keeps the default
        // CircleShape, so thumbnails here are round rather than square.
        val imgUrl = obj.img
       if (imgUrl.isBlank()) rvImg_blank() else {
        // Large image variant is stored under the image's base name
        val url = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/imgsJ%2F${
            imgUrl.split(".")[0]
        }_large.webp?alt=media"
        rvImg(img = url, onClick = {onImgClick(obj.img)})
       }
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the trade name is selectable here; the scientific name below sits outside any
            // SelectionContainer.
            SelectionContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp)
            ) {
                Text(
                    text = obj.tr,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = th.color_graydark,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = obj.sci,
                color = th.color_graydark,
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )
        }
        // The right column spreads its children with SpaceBetween: the status mark and price group
        // goes to the top and the bookmark icon to the bottom of the 120 dp card.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            Column(verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End){
                // Both conditions must hold. With `av` true but `av_showable` false, the check
                // mark and its 8 dp spacer are left out, and the price moves up to the top.
                if (obj.av && isentitled){
                    Icon(imageVector = Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint =  th.color_blue50
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                Text(
                    text =  "${obj.pr} ",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = th.color_blue100,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // Same tap behaviour as the compact bookmark, but the bookmarked tint comes from the
            // `color_gold` theme value instead of plain yellow.
            Icon(
                imageVector = if (is_bookmarked) Icons.Filled.Bookmark
                else Icons.Filled.BookmarkBorder,
                contentDescription = "bookmark",
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .clickable { onBookmarkClick(obj) }
                    .padding(4.dp),
                tint = if (is_bookmarked) th.color_gold
                else th.color_graymedium100
            )

        }
    }}


/**
 * A fixed 70 dp clickable thumbnail with an elevation of 2 dp. The shape parameter lets the
 * compact row use a square instead of the default circle.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rvImg(img: String,
          onClick: () -> Unit,
          shape: Shape = CircleShape
){
    Surface(modifier = Modifier
        .size(70.dp)
        ,
        onClick = onClick,
        shape = shape,
        color = th.color_whitish,
        elevation = 2.dp
    ) {
        // ContentScale.Inside only scales an image down, so a small image is drawn at its own size
        // and centred, while a larger one is shrunk to fit without cropping.
        AsyncImage(
            model = img, contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Inside
        )
    }
}

/**
 * The same size, shape and colour as `rvImg`, but without a click handler, so a row with no image
 * takes the same space and keeps its text columns aligned.
 */
@Composable
fun rvImg_blank(shape: Shape = CircleShape){
    Surface(modifier = Modifier
        .size(70.dp),
        shape = shape,
        color = th.color_whitish,
        elevation = 2.dp) {

    }
}
