/*
 * Declares an empty class with no fields or methods, and it does not extend CustomAttachment.
 */
package com.hn.d.valley.main.message.attachment;

public class GifImageAttachment {
}
