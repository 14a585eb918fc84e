/*
 * Common type for event enums, so they can key one listener map.
 */
package com.bl.agent

interface BaseEventName {
}
