/*
 * Draws one grid cell as an outlined tag whose colours and action come from the rule string at the
 * same index. Rule "A" cells use the selected style when their index equals selected, and the rule
 * A style otherwise. Rule "B" cells use the rule B style, and any other rule value draws nothing.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun LazyStaggeredGridItemScope.GridCompNoSelectionWithRulesItem(index: Int, items: List<String>, rules:List<String>,
                                                                selected:Int?,
                                                                selectedTextColor:Color,
                                                                selectedBorderColor:Color,
                                                                selectedBackColor:Color,
                                                                roundnessPerCent:Int,
                                                                selectedAction:(String)->Unit
                                                                , ruleATextColor: Color,ruleABorderColor:Color,ruleABackColor:Color,ruleAAction:(String)->Unit,
                                                                ruleBTextColor: Color,ruleBBorderColor:Color,ruleBBackColor:Color,ruleBAction:(String)->Unit){


    // rules is read at the same index as items, so it must cover every index that items covers.
    if (rules[index]=="A"){

        // A null selected means nothing is chosen; with selected 2, index 2 gets the selected
        // style and index 3 gets rule A.
        if (selected!=null&&selected==index){
            Tag_outlined( item_str = items[index], textColor = selectedTextColor, borderColor = selectedBorderColor, backColor = selectedBackColor, roundnessPerCent = roundnessPerCent, action = selectedAction)
        }
        else{
            Tag_outlined(item_str =items[index], textColor = ruleATextColor, borderColor = ruleABorderColor, backColor = ruleABackColor, roundnessPerCent = roundnessPerCent, action = ruleAAction)
        }
    }
    else if (rules[index]=="B"){
        // Selection is not checked here, so a rule B cell at the selected index still draws in
        // rule B colours.
        Tag_outlined(item_str =items[index], textColor = ruleBTextColor, borderColor = ruleBBorderColor, backColor = ruleBBackColor, roundnessPerCent = roundnessPerCent, action = ruleBAction)
    }}
