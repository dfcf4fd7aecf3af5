/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.zenlelix.topcontrol.data.repositories.task_progress

class TaskProgressRepository
