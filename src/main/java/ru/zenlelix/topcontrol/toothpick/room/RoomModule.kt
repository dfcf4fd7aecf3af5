/*
 * Builds the ExecutionDatabase once, when the module is created, and binds that instance, so every
 * injection in the scope shares one database.
 */
package ru.zenlelix.topcontrol.toothpick.room

import android.app.Application

import androidx.room.Room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase

import toothpick.config.Module

class RoomModule(app: Application) : Module() {
    init {
        // RoomRepository reads DAOs synchronously, also on the main thread
        bind(ExecutionDatabase::class.java).toInstance(
            Room.databaseBuilder(app, ExecutionDatabase::class.java, ExecutionDatabase.NAME)
                .allowMainThreadQueries()
                .build()
        )
    }
}
