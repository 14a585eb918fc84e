/*
 * Draws one row of the country code list. A white, full-width, clickable column holds a 50dp row
 * with the name at the left and the dialling code at the right, followed by a thin divider.
 * Tapping anywhere in the column, divider included, passes this country to onCountrySelect.
 */
package com.ixtevex.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 国家和地区代码列表的一项: 名字在左, 区号在右, 点击选中
 */
@Composable
fun countryCodeItemContent(country: CountryCode, onCountrySelect: (CountryCode) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onCountrySelect(country) }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Colors are ARGB: alpha 0xe5 gives about 90% black for the name, and 0x80 gives about
            // 50% for the code.
            Text(text = country.name, color = Color(0xe5000000), fontSize = 16.sp)
            Text(text = country.code, color = Color(0x80000000), fontSize = 14.sp)
        }
        // Padding comes before width and background, so the divider is inset 16dp on each side.
        // The 0.8dp line is about 10% black, from alpha 0x1A.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(0.8f.dp)
                .background(Color(0x1A000000))
        )
    }
}
