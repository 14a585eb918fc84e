/*
 * Builds the title and one marked entry of a language picker. The title is a single centered line,
 * and the entry is a lazy-list item whose 47 dp row puts a label on the left and a check image on
 * the right. Both texts use 0xE5000000, black at alpha 229/255, about 90% opacity.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hn.d.valley.R

internal object `ComposableSingletons$LanguageUIComposeKt` {
    /**
     * A long title is cut to one line with an ellipsis rather than wrapping.
     */
    internal val languageTitle: @Composable () -> Unit = {
        Text(
            stringResource(R.string.language),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xE5000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // "Follow system" row, shown as selected.
    internal val followSystemItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().height(47.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the 24 dp image leaves, which pushes the
            // image to the row's end. The weight modifier is only callable here because the Row
            // content has RowScope.
            Text(
                "\u8ddf\u968f\u7cfb\u7edf",
                modifier = Modifier.fillMaxSize().weight(1f),
                color = Color(0xE5000000),
                fontSize = 16.sp
            )
            // No condition surrounds this image, so the row shows the selected mark whenever it is
            // drawn.
            Image(
                painter = painterResource(R.drawable.icon_language_select),
                contentDescription = "\u9009\u4e2d\u8bed\u8a00",
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
