package com.hn.d.valley.realm

import com.hn.d.valley.bean.realm.QuestionsBean
import com.hn.d.valley.bean.realm.SearchUserOrShopRealm
import com.hn.d.valley.game.bean.MyLastAnswerRealm
import io.realm.RealmObject
import io.realm.Sort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The in-memory Realm behind RRealm, used as the app uses it: the search history of
 * SearchUserOrShopUIView and the saved answer of AnswersGameUIView.
 */
class RRealmTest {

    @Test
    fun searchHistorySurvivesWritesAndSortedQuery() {
        RRealm.delete(SearchUserOrShopRealm::class.java)
        listOf("咖啡" to 1000L, "花店" to 1001L, "书店" to 1002L).forEach { (word, time) ->
            RRealm.save(SearchUserOrShopRealm().apply {
                this.word = word
                this.createTime = time
            })
        }

        // A repeated word is deleted and saved again with a newer time, inside one RRealm.where.
        RRealm.where { realm ->
            realm.where(SearchUserOrShopRealm::class.java)
                .equalTo("word", "咖啡")
                .findAll()
                .deleteAllFromRealm()
            RRealm.save(SearchUserOrShopRealm().apply {
                word = "咖啡"
                createTime = 2000L
            })
        }

        var history = listOf<SearchUserOrShopRealm>()
        RRealm.where { realm ->
            val results = realm.where(SearchUserOrShopRealm::class.java)
                .findAll()
                .sort("createTime", Sort.DESCENDING)
            history = realm.copyFromRealm(results)
        }
        assertEquals(listOf("咖啡", "书店", "花店"), history.map { it.word })
        assertEquals(listOf(2000L, 1002L, 1001L), history.map { it.createTime })
        assertFalse(RealmObject.isManaged(history[0]))

        // The copies are detached: changing one leaves the store as it was.
        history[0].word = "changed"
        RRealm.where { realm ->
            assertEquals(1L, realm.where(SearchUserOrShopRealm::class.java).equalTo("word", "咖啡").findAll().size.toLong())
        }
    }

    @Test
    fun savedAnswerIsUpdatedByPrimaryKey() {
        RRealm.delete(MyLastAnswerRealm::class.java)
        RRealm.where { realm ->
            realm.copyToRealmOrUpdate(MyLastAnswerRealm().apply {
                activity_id = "7"
                myAnswer = 1
                lastBean = QuestionsBean().apply { desc = "第一题" }
            })
        }
        RRealm.where { realm ->
            val stored = realm.where(MyLastAnswerRealm::class.java).equalTo("activity_id", "7").findFirst()
            val answer = realm.copyFromRealm(stored!!).apply {
                myAnswer = 4
                version = 2
            }
            realm.copyToRealmOrUpdate(answer)
        }

        RRealm.where { realm ->
            val all = realm.where(MyLastAnswerRealm::class.java).findAll()
            assertEquals(1, all.size)
            assertEquals(4, all[0]!!.myAnswer)
            assertEquals(2, all[0]!!.version)
            assertEquals("第一题", all[0]!!.lastBean.desc)
        }
    }
}
