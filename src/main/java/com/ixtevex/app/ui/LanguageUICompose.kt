/*
 * Renders a language picker. LanguageScreen lists the entries of LanguageViewModel.itemContents
 * and keeps the tapped entry's id from language in remembered state. The save button in the top
 * bar is enabled only when that id differs from oldLanguage. Saving passes the id as an Int to
 * Param.changeLang and then calls the caller's onClick, while the close icon goes to
 * handleCloseLanguage instead. The two previews show the screen and a single-item list separately.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.hn.d.valley.R
import com.hn.d.valley.base.Param
import com.ixtevex.app.ui.common.CommonButton
import com.ixtevex.app.vm.LanguageViewModel

/**
 * Preview that builds its own LanguageViewModel and passes an empty onClick, so pressing save here
 * only reaches Param.changeLang.
 */
@Preview
@Composable
fun LanguagePreview() {
    val model = LanguageViewModel()
    LanguageScreen(model) {
    }
}

/**
 * Preview of LanguageSelectItem on its own, outside the screen's Scaffold.
 */
@Preview
@Composable
fun LanguageItemPreview() {
    LanguageSelectItem()
}

/**
 * 语言选择界面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageScreen(languageViewModel: LanguageViewModel, onClick: () -> Unit) {
    // The selected id is kept as a String so it compares directly with the entries of language,
    // and it starts as oldLanguage, so save is disabled on first display. For example, with
    // oldLanguage 2 the state starts as "2", and tapping an entry whose id is "1" makes
    // "1".toInt() differ from 2, which enables save. Every id must parse as an Int, since toInt
    // runs on each recomposition.
    val select = remember { mutableStateOf(languageViewModel.oldLanguage.toString()) }
    // 选中语言与当前语言不同时才可保存
    val state = languageViewModel.oldLanguage != select.value.toInt()

    // Pinned behavior keeps the top bar at full height instead of collapsing it while content
    // scrolls.
    val enterAlwaysScrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The top bar holds both exits. Save first applies the selected id with Param.changeLang and
    // calls onClick only after that call returns.
    Scaffold(

        topBar = {
            TopAppBar(
                title = `ComposableSingletons$LanguageUIComposeKt`.languageTitle,
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .statusBarsPadding()
                    .padding(top = 20.dp),
                navigationIcon = {
                    Image(
                        painter = painterResource(R.drawable.icon_register_close),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Close does not call onClick, so the caller's callback is not run
                                // when the screen is left this way.
                                languageViewModel.handleCloseLanguage()
                            }
                    )
                },
                actions = {
                    CommonButton(
                        text = stringResource(id = R.string.save),
                        modifier = Modifier
                            .width(50.dp)
                            .height(30.dp),
                        fontSize = 14.sp,
                        enabled = state,
                        onClick = {
                            Param.changeLang(select.value.toInt())
                            onClick()
                        }
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0x99E8F4F1),
                    titleContentColor = Color(0x99E8F4F1)
                ),
                scrollBehavior = enterAlwaysScrollBehavior
            )
        },
        containerColor = Color(0x99E8F4F1),
        content = { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(innerPadding)
                    .background(Color.White)
            ) {
                // Both itemContents and language are indexed by i, so language needs at least as
                // many entries as itemContents, and labels are paired with ids by position.
                for (i in 0 until languageViewModel.itemContents.size) {
                    item {
                        Column(
                            modifier = Modifier
                                .padding(start = 20.dp, end = 20.dp)
                                .clickable {
                                    // Writing the state recomposes the list, which moves the
                                    // checkmark and re-evaluates whether save is enabled.
                                    select.value = languageViewModel.language[i]
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each row has a fixed 47dp height, and weight(1f) gives the text all
                            // the remaining width, so the checkmark sits at the right edge.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(47.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    text = languageViewModel.itemContents[i],
                                    modifier = Modifier
                                        .weight(1f),
                                    color = Color(0xE5000000),
                                    fontSize = 16.sp,
                                )
                                // Only entries whose id equals the selected one show the
                                // checkmark; if ids repeat, each matching entry shows it.
                                if (select.value == languageViewModel.language[i]) {
                                    Image(
                                        painter = painterResource(R.drawable.icon_language_select),
                                        contentDescription = "选中语言",
                                        modifier = Modifier.size(24.dp)
                                    )
                                }
                            }
                            // A thin divider is drawn under every entry, including the last.
                            Spacer(
                                Modifier
                                    .height(0.8.dp)
                                    .fillMaxWidth()
                                    .background(Color(0x1A000000))
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * A single-item list built from the shared followSystemItem content; in this file only
 * LanguageItemPreview calls it.
 */
@Composable
fun LanguageSelectItem() {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        item(content = `ComposableSingletons$LanguageUIComposeKt`.followSystemItem)
    }
}
