package ru.zenlelix.topcontrol.toothpick.room

import android.app.Application

import androidx.room.Room

import ru.zenlelix.topcontrol.data.repositories.room.tasks.ExecutionDatabase

import toothpick.config.Module

/**
 * Binds the app's Room database. RoomRepository reads several DAOs synchronously (for example
 * from getComponentItem and the status lookups), so queries are allowed on the main thread.
 */
class RoomModule(app: Application) : Module() {
    init {
        bind(ExecutionDatabase::class.java).toInstance(
            Room.databaseBuilder(app, ExecutionDatabase::class.java, ExecutionDatabase.NAME)
                .allowMainThreadQueries()
                .build()
        )
    }
}
