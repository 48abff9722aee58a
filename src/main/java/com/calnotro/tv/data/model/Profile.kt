package com.calnotro.tv.data.model

/** A saved portal source. */
data class Profile(
    val id: Long = 0,
    val name: String,
    val type: PortalType,
    val portalUrl: String,
    val username: String = "",
    val password: String = "",
    val macAddress: String = "",
    val serialNumber: String = "",
    val createdAt: Long = System.currentTimeMillis(),
)
