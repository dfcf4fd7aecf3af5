package ru.zenlelix.topcontrol.data.repositories.room.tasks.models.template

// multipartName: the multipart part a file answer of this kind is uploaded under
enum class ComponentType(val multipartName: String) {
    LIST_SINGLE_CHOICE("file"),
    SINGLE_CHOICE_PHOTO("photo"),
    LIST_MULTIPLE_CHOICE("file"),
    MULTI_CHOICE_PHOTO("photo"),
    INPUT_FLOAT("file"),
    INPUT_INT("file"),
    INPUT_STRING("file"),
    DATE("file"),
    GEO("file"),
    PHOTO("photo"),
    QR_CODE("file"),
    TRACK("file"),
    POLYGON("file"),
    CHAIN_MANAGER("file"),
    WRITE_TRACK("file"),
    VIDEO("video"),
    AUDIO("audio")
}
