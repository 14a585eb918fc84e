package com.hn.d.valley.cache

/**
 * Six balances as Ints. Every field starts at 0 until assigned.
 */
class AllCoinBean {
    var coinLZ = 0//现金账户（原龙珠）
    var coinLD = 0//拓扑值（原龙豆）
    var coinLB = 0//普通流动性（原龙币）
    var redFragment = 0//公益流动性（原红福碎片）
    var rmbProfit = 0//MR收益账户
    var lbProfit = 0//TP收益账户
}
