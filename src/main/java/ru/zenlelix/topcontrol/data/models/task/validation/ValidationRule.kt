package ru.zenlelix.topcontrol.data.models.task.validation

/**
 * Checks a value against a named rule and a text bound, comparing by a numeric measure of the
 * value. Null values, unknown rule names and unreadable bounds all pass instead of failing.
 */
internal object ValidationRule {

    fun check(type: String, value: Any?, bound: String): Boolean {
        if (value == null) return true
        val text = bound.trim()
        // Rule names are trimmed and lowercased, so " MORE " works the same as "more".
        return when (type.trim().lowercase()) {
            ">", "more" -> compare(value, text) { it > 0 }
            ">=", "more_or_equal" -> compare(value, text) { it >= 0 }
            "<", "less" -> compare(value, text) { it < 0 }
            "<=", "less_or_equal" -> compare(value, text) { it <= 0 }
            "==", "=", "equal" -> isEqual(value, text)
            "!=", "not_equal" -> !isEqual(value, text)
            "range" -> {
                val parts = text.split(',', ';').map { it.trim() }
                // A range needs exactly two parts: "1, 10" accepts 1 through 10 inclusive, while
                // any other number of parts passes.
                parts.size != 2 || (compare(value, parts[0]) { it >= 0 } && compare(value, parts[1]) { it <= 0 })
            }
            "regex" -> try {
                // matches needs the whole string to match, and an invalid pattern passes.
                Regex(text).matches(value.toString())
            } catch (e: Exception) {
                true
            }
            "min_length" -> text.toIntOrNull()?.let { value.toString().length >= it } ?: true
            "max_length" -> text.toIntOrNull()?.let { value.toString().length <= it } ?: true
            else -> true
        }
    }

    /**
     * Collections are measured by their size, so ">=" with bound 2 passes for a list of three ids.
     */
    private fun measure(value: Any): Double? = when (value) {
        is Number -> value.toDouble()
        is Collection<*> -> value.size.toDouble()
        else -> value.toString().trim().toDoubleOrNull()
    }

    private fun compare(value: Any, bound: String, test: (Int) -> Boolean): Boolean {
        // If either the value or the bound is not numeric, the comparison passes.
        val number = measure(value) ?: return true
        val limit = bound.toDoubleOrNull() ?: return true
        return test(number.compareTo(limit))
    }

    private fun isEqual(value: Any, bound: String): Boolean {
        val number = measure(value)
        val limit = bound.toDoubleOrNull()
        // If either side is not numeric, value.toString() must equal the trimmed bound text
        // exactly.
        return if (number != null && limit != null) number == limit else value.toString() == bound
    }
}
