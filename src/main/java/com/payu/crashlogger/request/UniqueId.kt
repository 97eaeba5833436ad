/*
 * Wraps a random UUID drawn at construction, and takes equality, hash and text from it.
 */
package com.payu.crashlogger.request

import java.util.UUID

/**
 * Representation of a globally unique identifier.
 */
internal class UniqueId {
    companion object {
        private val NULL_UUID = UUID(0, 0)
    }

    private val uuid = UUID.randomUUID()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || javaClass != other.javaClass) return false

        return uuid == (other as UniqueId).uuid
    }

    override fun hashCode(): Int = uuid.hashCode()

    /**
     * Drops the hyphens, so the 36-character UUID text becomes 32 hex digits.
     */
    override fun toString(): String =
        uuid.toString().replace("-", "")

}
