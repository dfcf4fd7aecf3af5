/*
 * Declares SupportRepository, an empty class with no members.
 */
package ru.zenlelix.topcontrol.data.repositories.room.support

class SupportRepository
