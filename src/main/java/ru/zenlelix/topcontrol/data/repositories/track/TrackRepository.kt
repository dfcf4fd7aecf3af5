/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.zenlelix.topcontrol.data.repositories.track

class TrackRepository
