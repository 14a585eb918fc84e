/*
 * Empty message element type with no fields or behavior.
 */
package com.bl.agent.entity.message;

public class MergeElem {
}
