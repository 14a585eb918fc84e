/*
 * Holds fixed composable lambdas for a country-code search screen: a faint hint, a leading search
 * image, a back image, a Material search icon and an empty slot. Because each is a val on an
 * object, every read returns the same lambda instance.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hn.d.valley.R

internal object `ComposableSingletons$CountryCodeSelectUIComposeKt` {
    /**
     * The hint fills the field's height and starts at the leading edge. 0x33000000 is black at
     * alpha 51/255, about 20% opacity, so it reads as faint gray.
     */
    internal val searchPlaceholder: @Composable () -> Unit = {
        Text(
            "\u641c\u7d22",
            modifier = Modifier.fillMaxHeight(),
            color = Color(0x33000000),
            fontSize = 14.sp,
            textAlign = TextAlign.Start
        )
    }

    /**
     * The drawable is sized to 24 dp, and its content description is what accessibility services
     * announce for it.
     */
    internal val searchFieldIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_search_country_code),
            contentDescription = "\u57ce\u5e02\u5730\u533a\u641c\u7d22",
            modifier = Modifier.size(24.dp)
        )
    }

    // Empty slot content.
    internal val emptyTrailingIcon: @Composable () -> Unit = {}

    /**
     * This uses the same back drawable as the forgot-password screen's icon but, unlike that one,
     * is fixed at 24 dp.
     */
    internal val backIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_back_2),
            contentDescription = "\u8fd4\u56de",
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * The Material Search vector is drawn at Icon's default size and tinted by Icon, not in its
     * own colors like the Image icons above.
     */
    internal val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = "\u641c\u7d22")
    }
}
