/*
 * Plain data pair holding a certificate id and its name.
 */
package ru.zenlelix.topcontrol.data.models.paper_tempates

data class CryptoCertificateItem(
    val id: Int,
    val name: String
)
