/*
 * Shows a modal bottom sheet that lists the options held in a BottomSelectViewModel, followed by a
 * grey divider and a cancel row. Tapping an option passes its list index to model.handleLoginType
 * and then calls onDismissRequest, so the caller must hide the sheet inside that callback. The
 * cancel row only calls onDismissRequest. The sheet is white, with 8 dp rounded top corners and
 * square bottom corners.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hn.d.valley.R
import com.ixtevex.app.vm.BottomSelectViewModel

@Composable
fun BottomSheetDefault() {
}

//弹出底部选择弹窗UI
@Composable
fun BottomSheetCommon(model: BottomSelectViewModel = BottomSelectViewModel(), onDismissRequest : () -> Unit) {
    // Setting skipPartiallyExpanded to false lets the sheet rest at a partially expanded height
    // before it is fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = modalBottomSheetState,
        shape = shape,
        containerColor = Color.White,
        dragHandle = `ComposableSingletons$LoginTypeSelectBottomDialogKt`.emptyDragHandle
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 0.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val contents = model.bottomContents
            // Each option's click lambda is remembered with position, model and onDismissRequest
            // as keys, so it is rebuilt only when one of these changes.
            contents.forEachIndexed {position,item ->
                RegisterTypeItem(title = stringResource(item), onClick = remember(position, model, onDismissRequest) {
                    {
                        val contentPosition = position

                        // The index is forwarded unchanged, so position 0 calls handleLoginType(0)
                        // and position 1 calls handleLoginType(1); a position of 2 or more matches
                        // no branch, and only the dismiss below runs.
                        when(contentPosition){
                            -1 -> { model.handleLoginType(-1)}
                            0 -> {model.handleLoginType(0)}
                            1 -> {
                                model.handleLoginType(1)}
                        }
                        // The dismiss runs after handleLoginType, so the model has already
                        // received the choice when the caller closes the sheet.
                        onDismissRequest.invoke()
                    }
                })
            }
            // A 10 dp strip in the page's background grey separates the option rows from the
            // cancel row.
            Spacer(modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .background(color = Color(0xFFF7F7F7)))
            //取消
            RegisterTypeItem(title = stringResource(R.string.cancel), onClick = remember(onDismissRequest){ { onDismissRequest.invoke() } })
        }
    }
}
