/*
 * Shows a screen for picking a country or region calling code, with a top bar that switches
 * between a title and a live search field, and a list of countries grouped under pinned letter
 * headers. The composable reads the country list from the view model's countryCodes state and asks
 * the view model to load it once, when it first enters composition. Two local states drive both
 * the top bar and the list: the search text and whether search is active. Every change to either
 * recomposes the screen, filters the list again and regroups it by the first pinyin letter.
 * Tapping a row hands that CountryCode to onCountrySelect through countryCodeItemContent, and the
 * back icon calls onBackClick.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixtevex.app.utils.registerTextField
import com.ixtevex.app.vm.CountryCodeSelectViewModel
import com.ixtevex.app.widget.CustomOutlinedTextField

/**
 * 按首字母分组
 */

fun groupCountriesByFirstLetter(countries: List<CountryCode>): Map<Char, List<CountryCode>> {
    // Keys each country by the uppercased first character of pinyinRes, so "zhongguo" goes under
    // 'Z'. groupBy keeps keys in the order each one first appears in the input, so the headers
    // come out alphabetical only if the list arrives sorted by pinyin. An empty pinyinRes makes
    // first() throw NoSuchElementException.
    return countries.groupBy { it.pinyinRes.first().uppercaseChar() }
}

/**
 * 预览
 */

@Preview(showBackground = true)
@Composable
fun CountryCodeSelectUIComposePreview() {
    // Builds the view model directly and passes no-op back and select callbacks, so the preview
    // lists whatever countryCodes holds for a newly constructed view model.
    CountryCodeSelectUICompose(CountryCodeSelectViewModel(), {}, {})

}

@Preview
@Composable
fun TextFieldBroad() {
    var text by remember { mutableStateOf("") }
}


/**
 * 国家和地区代码选择页面
 * countryCodeSelectViewModel  viewModel 数据源
 * onBackClick 返回事件
 * onCountrySelect 选中的地域
 */
@Composable
fun CountryCodeSelectUICompose(
    countryCodeSelectViewModel: CountryCodeSelectViewModel,
    onBackClick: () -> Unit,
    onCountrySelect: (CountryCode) -> Unit
) {
    //搜索框文本
    var searchText by remember { mutableStateOf("") }
    //搜索框激活状态
    var isSearchActive by remember { mutableStateOf(false) }
    //国家数据列表
    val countryCodeList = countryCodeSelectViewModel.countryCodes.collectAsStateWithLifecycle()
    //进入组合时启动一次
    LaunchedEffect(Unit) {
        //获取支持的国家代码
        countryCodeSelectViewModel.getCountryCodeList()
    }
    //根据搜索文本过滤的结果
    val filterItems = when {
        // A blank query shows the whole list unfiltered, and that includes a query made only of
        // spaces.
        searchText.isBlank() -> countryCodeList.value
        else -> countryCodeList.value.filter {
            // A country matches if any one of these fields contains the query. Pinyin is
            // lowercased on both sides, so "Zhong" matches "zhongguo". Name, code and isoCode are
            // compared exactly as typed, so "cn" does not match an isoCode of "CN".
            it.name.contains(searchText) ||
                    it.pinyinRes.lowercase().contains(searchText.lowercase()) ||
                    it.code.contains(searchText) ||
                    it.isoCode.contains(searchText)
        }
    }
    //按首字母分组
    val groupedCountries = groupCountriesByFirstLetter(filterItems)
    //colorMAIN 基本色调
    val colorMAIN = Color(0xfff7f7f7)
    // colorMAIN fills the scaffold, the top bar, the search row and the sticky headers, so they
    // read as one surface. While isSearchActive is true, the title slot holds the search field and
    // the navigation and actions slots render nothing.
    Scaffold(
        topBar = {
            //scaffold 顶部栏
            TopAppBar(
                title = {
                    //标题
                    if (isSearchActive) {
                        //处于搜索状态下的顶部栏样式
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 45.dp)
                                .background(colorMAIN),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each keystroke stores the new text in searchText. That recomposes
                            // this function and runs the filter and grouping again, so the list
                            // follows the text as it is typed. The field takes the remaining row
                            // width through weight(1f), which leaves room for the cancel label
                            // after it.
                            CustomOutlinedTextField(
                                value = searchText,
                                onValueChange = { searchText = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(45.dp)
                                    .weight(1f),
                                textStyle = TextStyle(
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start
                                ),
                                placeholder = `ComposableSingletons$CountryCodeSelectUIComposeKt`.searchPlaceholder,
                                leadingIcon = `ComposableSingletons$CountryCodeSelectUIComposeKt`.searchFieldIcon,
                                trailingIcon = `ComposableSingletons$CountryCodeSelectUIComposeKt`.emptyTrailingIcon,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Search
                                ),
                                colors = registerTextField(),
                                contentPadding = PaddingValues(11.dp)
                            )
                            // Cancelling leaves search mode and also clears the query. The full
                            // list returns, the back and search icons reappear, and the next
                            // search starts from an empty field. Setting only isSearchActive to
                            // false would leave the list filtered while the field is hidden.
                            Text(
                                text = "取消",
                                modifier = Modifier
                                    .clickable(
                                        onClick = {
                                            isSearchActive = false
                                            searchText = ""
                                        }
                                    )
                                    .padding(start = 27.dp, end = 16.dp)
                                ,
                                color = Color(0xff1677ff),

                                fontSize = 14.sp,

                                textAlign = TextAlign.Center,
                            )
                        }
                    } else {
                        //普通状态下的顶部栏样式
                        Text(
                            text = "选择国家和地区代码",

                            modifier = Modifier.fillMaxWidth(),

                            color = Color(0xe5000000),

                            fontSize = 16.sp,

                            textAlign = TextAlign.Center,

                            )
                    }


                },
                modifier = Modifier
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .statusBarsPadding()
                    .padding(top = 20.dp)
                ,

                navigationIcon = {
                    //顶部栏左侧
                    if (!isSearchActive) IconButton(
                        onClick = onBackClick,
                        content = `ComposableSingletons$CountryCodeSelectUIComposeKt`.backIcon
                    )
                },
                actions = {
                    //顶部栏右侧
                    if (!isSearchActive) IconButton(
                        onClick = { isSearchActive = true },
                        content = `ComposableSingletons$CountryCodeSelectUIComposeKt`.searchIcon
                    )
                },
                //顶部栏颜色
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colorMAIN)
            )
        },
        containerColor = colorMAIN
    ) { innerPadding ->
        //主体部分
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 0.dp)
        ) {
            // For each letter group, a sticky header is emitted first and then that group's rows.
            // The header stays pinned at the top while its rows scroll under it, until the next
            // group's header pushes it off. Groups appear in the key order produced by
            // groupCountriesByFirstLetter, and an empty filter result emits no headers at all.
            groupedCountries.forEach { (letter, country) ->
                //按首字母遍历分组
                stickyHeader {
                    //悬浮标题
                    Column (
                        modifier = Modifier
                            .background(colorMAIN)
                        ,
                        verticalArrangement = Arrangement.Center,

                        horizontalAlignment = Alignment.Start

                    ){
                        // The string template turns the Char key into the header text, so 'Z'
                        // becomes "Z".
                        Text(
                            text = "$letter",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            color = Color(0x80000000),
                            style = MaterialTheme.typography.titleSmall
                        )
                        // The Box pads the divider by 16dp on each side so it lines up with the
                        // letter text above it. The Spacer draws the divider as a 0.8dp strip of
                        // translucent black across that inset width.
                        Box(
                            modifier = Modifier.padding(horizontal=16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            //分割线
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.8f.dp)
                                    .background(Color(0x1A000000))
                            )
                        }

                    }

                }
                //渲染国家列表项
                items(country) {
                    //国家 item
                    countryCodeItemContent(it, onCountrySelect)

                }

            }
        }
    }
}
