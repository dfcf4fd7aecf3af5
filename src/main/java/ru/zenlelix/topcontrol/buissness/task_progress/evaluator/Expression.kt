/*
 * Evaluates the condition trees that Evaluator builds. Constants and lists return their values,
 * variables read answers from LocalExecutionData, and operations apply JsonLogic-like rules with
 * loose typing. Values are turned into numbers where possible, and a one-element collection can
 * stand for its element. Most mismatches give null or false rather than an error. Nothing is
 * cached, so each eval reads the data again and follows later answers.
 */
package ru.zenlelix.topcontrol.buissness.task_progress.evaluator

import ru.zenlelix.topcontrol.buissness.task_progress.LocalExecutionData
import ru.zenlelix.topcontrol.data.repositories.room.tasks.models.answers.AnsweredComponentData

abstract class Expression {
    abstract fun eval(): Any?
}

class ConstantExpression(private val value: Any?) : Expression() {
    override fun eval(): Any? = value
}

class ListExpression(private val items: List<Expression>) : Expression() {
    override fun eval(): Any? = items.map { it.eval() }
}

class VariableExpression(
    private val path: Expression,
    private val default: Expression?,
    private val data: LocalExecutionData
) : Expression() {

    /**
     * A null result, including a component that is not found, falls back to the default argument,
     * for example the 0 in {"var": [12, 0]}.
     */
    override fun eval(): Any? = resolve(path.eval()) ?: default?.eval()

    private fun resolve(key: Any?): Any? {
        val name = when (key) {
            null -> ""
            is Number -> if (key.toDouble() % 1.0 == 0.0) key.toInt().toString() else key.toString()
            else -> key.toString().trim()
        }
        return when {
            // A null or empty key, or "answer", gives the answer of the last component added.
            name.isEmpty() || name == "answer" -> data.lastComponent()?.let(::answerOf)
            name == "chain.id" -> data.currentChainId
            name == "chain.position" -> data.currentAnsweredPosition
            name == "execution.id" -> data.currentExecutionId
            else -> name.removePrefix("components.").removePrefix("component.")
                .toIntOrNull()
                ?.let { data.findComponent(it) }
                ?.let(::answerOf)
        }
    }

    /**
     * The first non-null field wins in this order, so a list answer hides any numeric one.
     */
    private fun answerOf(component: AnsweredComponentData): Any? =
        component.listAnswer ?: component.numericAnswer ?: component.stringAnswer ?: component.checkInAnswer
}

class OperationExpression(
    private val operator: String,
    private val args: List<Expression>
) : Expression() {

    override fun eval(): Any? = when (operator) {
        "==" -> looseEquals(arg(0), arg(1))
        "!=" -> !looseEquals(arg(0), arg(1))
        "===" -> strictEquals(arg(0), arg(1))
        "!==" -> !strictEquals(arg(0), arg(1))
        ">" -> chain { it > 0 }
        ">=" -> chain { it >= 0 }
        "<" -> chain { it < 0 }
        "<=" -> chain { it <= 0 }
        "and" -> args.all { truthy(it.eval()) }
        "or" -> args.any { truthy(it.eval()) }
        "!" -> !truthy(arg(0))
        "!!" -> truthy(arg(0))
        "in" -> contains(arg(1), arg(0))
        "if", "?:" -> choose()
        "+" -> numbers()?.sum()
        "*" -> numbers()?.fold(1.0) { acc, value -> acc * value }
        "-" -> numbers()?.let { if (it.size == 1) -it[0] else it.getOrNull(0)?.minus(it.getOrNull(1) ?: 0.0) }
        "/" -> numbers()?.let { if (it.size < 2 || it[1] == 0.0) null else it[0] / it[1] }
        "%" -> numbers()?.let { if (it.size < 2 || it[1] == 0.0) null else it[0] % it[1] }
        else -> throw IllegalArgumentException("unknown condition operator $operator")
    }

    private fun arg(index: Int): Any? = args.getOrNull(index)?.eval()

    /**
     * Every adjacent pair must pass, so {"<": [1, 2, 3]} is true and [1, 3, 2] is false. Fewer
     * than two arguments, or a pair that cannot be compared, gives false.
     */
    private fun chain(test: (Int) -> Boolean): Boolean {
        val values = args.map { it.eval() }
        if (values.size < 2) return false
        return values.zipWithNext().all { (left, right) -> compare(left, right)?.let(test) ?: false }
    }

    /**
     * Walks condition/value pairs, and an odd last argument is the else branch. [c1, a, c2, b, d]
     * returns a, b or d; with no match and no else it returns null.
     */
    private fun choose(): Any? {
        var index = 0
        while (index + 1 < args.size) {
            if (truthy(args[index].eval())) return args[index + 1].eval()
            index += 2
        }
        return if (index < args.size) args[index].eval() else null
    }

    private fun numbers(): List<Double>? {
        val values = args.map { toNumber(it.eval()) }
        // Null when there are no arguments or any argument is not numeric, so {"+": [1, "x"]}
        // gives null.
        return if (values.isEmpty() || values.any { it == null }) null else values.filterNotNull()
    }

    companion object {
        /**
         * null, false, 0, and empty strings and collections are false; any other value, maps
         * included, is true.
         */
        fun truthy(value: Any?): Boolean = when (value) {
            null -> false
            is Boolean -> value
            is Number -> value.toDouble() != 0.0
            is CharSequence -> value.isNotEmpty()
            is Collection<*> -> value.isNotEmpty()
            else -> true
        }

        /**
         * A one-element collection counts as its element, so a list answer [3] works as 3. Strings
         * are trimmed, so " 5 " gives 5.0.
         */
        fun toNumber(value: Any?): Double? = when (value) {
            is Number -> value.toDouble()
            is Boolean -> if (value) 1.0 else 0.0
            is CharSequence -> value.toString().trim().toDoubleOrNull()
            is Collection<*> -> if (value.size == 1) toNumber(value.first()) else null
            else -> null
        }

        fun looseEquals(left: Any?, right: Any?): Boolean {
            // null equals only null.
            if (left == null || right == null) return left == null && right == null
            val leftNumber = toNumber(left)
            val rightNumber = toNumber(right)
            // Equality after conversion to numbers: "5" equals 5.0 and true equals 1.
            if (leftNumber != null && rightNumber != null) return leftNumber == rightNumber
            if (left is Collection<*> && right is Collection<*>) {
                return left.size == right.size && left.zip(right).all { (a, b) -> looseEquals(a, b) }
            }
            // A single-element collection is unwrapped before the text comparison, so ["a"] equals
            // "a".
            val leftSingle = (left as? Collection<*>)?.singleOrNull() ?: left
            val rightSingle = (right as? Collection<*>)?.singleOrNull() ?: right
            return leftSingle.toString() == rightSingle.toString()
        }

        fun strictEquals(left: Any?, right: Any?): Boolean {
            // Only numbers are compared across types, such as 5 and 5.0; "5" and 5 are not
            // strictly equal.
            if (left is Number && right is Number) return left.toDouble() == right.toDouble()
            return left == right
        }

        fun compare(left: Any?, right: Any?): Int? {
            val leftNumber = toNumber(left)
            val rightNumber = toNumber(right)
            if (leftNumber != null && rightNumber != null) return leftNumber.compareTo(rightNumber)
            // Strings that are not numbers compare lexically, so "b" is greater than "a".
            if (left is CharSequence && right is CharSequence) return left.toString().compareTo(right.toString())
            return null
        }

        fun contains(container: Any?, item: Any?): Boolean = when (container) {
            is Collection<*> -> container.any { looseEquals(it, item) }
            is CharSequence -> item != null && container.contains(item.toString())
            else -> false
        }
    }
}
