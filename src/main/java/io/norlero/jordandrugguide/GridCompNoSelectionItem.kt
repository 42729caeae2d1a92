/*
 * Draws the grid cell at index as an outlined tag with no selected state, using the given colours
 * and roundness 50, and hands action to the tag.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun LazyStaggeredGridItemScope.GridCompNoSelectionItem(index:Int,items: List<String>,textColor: Color,borderColor:Color,backColor:Color,action:(String)->Unit){
    // An index outside items throws IndexOutOfBoundsException.
    Tag_outlined( item_str = items[index], textColor = textColor, borderColor = borderColor, backColor = backColor,roundnessPerCent = 50, action =  action)
}
