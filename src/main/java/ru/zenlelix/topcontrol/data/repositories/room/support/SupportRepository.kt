package ru.zenlelix.topcontrol.data.repositories.room.support

import javax.inject.Inject

class SupportRepository @Inject constructor()
