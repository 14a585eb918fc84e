/*
 * Holds the coin-record reply as a ListModel of LDRecordBean items.
 */
package com.hn.d.valley.main.wallet

import com.hn.d.valley.bean.ListModel

class LDRecordModel: ListModel<LDRecordBean>()
