/*
 * A red packet binding whose equality and hash use only hotPackageId, so two beans with different
 * discuss_id still count as equal.
 */
package com.hn.d.valley.control

/**绑定红包 */
data class RedBagBean(val hotPackageId: String, val discuss_id: String) {
    override fun equals(other: Any?): Boolean {
        return other is RedBagBean && hotPackageId == other.hotPackageId
    }

    override fun hashCode(): Int {
        return hotPackageId.hashCode()
    }

    override fun toString(): String {
        return "RedBagBean(hotPackageId=$hotPackageId, discuss_id=$discuss_id)"
    }
}
