/*
 * Empty class with no members or behavior of its own.
 */
package ru.zenlelix.topcontrol.data.repositories.filter

class FilterRepository
