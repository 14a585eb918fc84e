package com.hn.d.valley.main.message.attachment

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CustomExpressionAttachmentTest {

    private fun attachment(type: Int) = CustomExpressionAttachment(CustomExpressionMsg().apply { this.type = type })

    /** the message's type picks the dice (3) or poker (4) attachment; any other keeps the plain one */
    @Test
    fun newInstanceFollowsTheExpressionType() {
        assertTrue(attachment(3).newInstance() is CustomExpressionAttachment.DiceExpressionAttachment)
        assertTrue(attachment(4).newInstance() is CustomExpressionAttachment.PokerExpressionAttachment)
        val plain = attachment(1)
        assertSame(plain, plain.newInstance())
    }
}
