/*
 * Turns a condition into an Expression tree tied to one LocalExecutionData; the condition can be
 * parsed JSON maps and lists or a JSON string, and nothing is evaluated until eval. Maps with one
 * key become operations, lists become lists, numbers become doubles, and "var" nodes read answers
 * from the data when evaluated.
 */
package ru.zenlelix.topcontrol.buissness.task_progress.evaluator

import com.google.gson.Gson

import ru.zenlelix.topcontrol.buissness.task_progress.LocalExecutionData

// Conditions in the JsonLogic style, e.g. {"and": [{">": [{"var": 12}, 5]}, {"in": [3, {"var": 14}]}]}
class Evaluator {

    private val gson = Gson()

    fun parse(condition: Any, data: LocalExecutionData): Expression = parseNode(condition, data)

    private fun parseNode(node: Any?, data: LocalExecutionData): Expression = when (node) {
        null -> ConstantExpression(null)
        is Map<*, *> -> parseOperation(node, data)
        is List<*> -> ListExpression(node.map { parseNode(it, data) })
        is Number -> ConstantExpression(node.toDouble())
        is String -> {
            val text = node.trim()
            // Text that starts like a JSON object or array is parsed with Gson and walked again;
            // Gson returns its numbers as Double.
            if (text.startsWith("{") || text.startsWith("[")) {
                parseNode(gson.fromJson(text, Any::class.java), data)
            } else {
                ConstantExpression(node)
            }
        }
        else -> ConstantExpression(node)
    }

    private fun parseOperation(node: Map<*, *>, data: LocalExecutionData): Expression {
        // A map with zero keys or several keys is not an operation and stays a constant.
        if (node.size != 1) return ConstantExpression(node)
        val (key, value) = node.entries.first()
        val operator = key.toString()
        // A value that is not a list is a single argument, so {"var": 12} gets args [12.0].
        val args = (value as? List<*>)?.map { parseNode(it, data) } ?: listOf(parseNode(value, data))
        if (operator == VAR) {
            return VariableExpression(args.getOrNull(0) ?: ConstantExpression(null), args.getOrNull(1), data)
        }
        // An unknown operator fails at parse time rather than during evaluation.
        if (operator !in OPERATORS) throw IllegalArgumentException("unknown condition operator $operator")
        return OperationExpression(operator, args)
    }

    companion object {
        private const val VAR = "var"
        private val OPERATORS = setOf("==", "!=", "===", "!==", ">", ">=", "<", "<=", "and", "or", "!", "!!",
                                      "in", "if", "?:", "+", "-", "*", "/", "%")
    }
}
