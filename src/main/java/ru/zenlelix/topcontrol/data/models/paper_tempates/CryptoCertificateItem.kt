package ru.zenlelix.topcontrol.data.models.paper_tempates

/**
 * A signing certificate of the crypto account; [name] is what the choice dialog shows.
 */
data class CryptoCertificateItem(
    val id: Int,
    val name: String
)
