/*
 * Evaluates JSON rules against a map of values, for the form's conditions. A rule object has
 * exactly one key, its operator, with one argument or an array of arguments. Arguments are
 * evaluated recursively by apply. if, or and and evaluate their arguments one by one as needed;
 * every other operator evaluates all its arguments first. Values are normalised by a few shared
 * helpers: number coerces, text formats, truthy decides conditions, and the two equality helpers
 * compare. Any failure, such as bad JSON, an unknown operator or too few arguments, ends in null
 * from evaluate.
 */
package uz.myid.android.sdk

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * The JsonLogic rule engine ConditionEvaluator runs the form's conditions on (written here: it stood
 * nowhere and no served library has it). It follows the JsonLogic rules (jsonlogic.com): a rule is a
 * JSON object of one operator and its arguments, evaluated against the form's values; the
 * operators are the spec's data, logic, comparison, numeric, array and string ones. A rule that
 * cannot be read or names an unknown operator gives null, which the evaluator skips.
 */
class JsonLogic {

    fun evaluate(rule: String, data: Map<String, Any?>): Any? = try {
        // nextValue accepts any JSON value, so a bare literal such as 5 or "x" is also a valid
        // rule and evaluates to itself.
        apply(JSONTokener(rule).nextValue(), data)
    } catch (e: Exception) {
        // Unknown operators throw inside apply and land here too, as do index errors from missing
        // arguments.
        null
    }

    private fun apply(rule: Any?, data: Map<String, Any?>): Any? {
        // An array rule is evaluated element by element, so [{"var":"a"}, 2] yields a list of the
        // value of a and 2.0.
        if (rule is JSONArray) return List(rule.length()) { apply(rule.opt(it), data) }
        // Anything that is not a one-key object is a literal; an object with two keys is returned
        // as the JSONObject itself.
        if (rule !is JSONObject || rule.length() != 1) return plain(rule)
        val op = rule.keys().next()
        val raw = rule.opt(op)
        // A lone argument is wrapped, so {"var":"a"} is handled exactly like {"var":["a"]}.
        val args = if (raw is JSONArray) List(raw.length()) { raw.opt(it) } else listOf(raw)
        // The logic operators evaluate their arguments lazily.
        when (op) {
            "if", "?:" -> {
                // Arguments come in pairs of condition and result with an optional trailing else:
                // for [c1, r1, c2, r2, e], c2 is evaluated only when c1 is falsy.
                var i = 0
                while (i + 1 < args.size) {
                    if (truthy(apply(args[i], data))) return apply(args[i + 1], data)
                    i += 2
                }
                // An even count with no true condition has no else and gives null.
                return if (i < args.size) apply(args[i], data) else null
            }
            "or" -> {
                var last: Any? = null
                // Returns the first truthy value itself, not true; with no truthy value it returns
                // the last, or null for no arguments.
                for (a in args) { last = apply(a, data); if (truthy(last)) return last }
                return last
            }
            "and" -> {
                var last: Any? = null
                // Mirror of or: it returns the first falsy value, else the last.
                for (a in args) { last = apply(a, data); if (!truthy(last)) return last }
                return last
            }
        }
        // From here every argument is evaluated before the operator sees it, so v holds plain
        // values, lists and Doubles.
        val v = args.map { apply(it, data) }
        // var falls back to its second argument only when the lookup is null; missing_some needs a
        // count and a key list, e.g. [1, ["a","b"]] with only a set gives 2 - 1 >= 1, so an empty
        // list.
        return when (op) {
            "var" -> variable(v.getOrNull(0), data) ?: v.getOrNull(1)
            "missing" -> (if (v.firstOrNull() is List<*>) v[0] as List<*> else v).filter { variable(it, data).let { x -> x == null || x == "" } }
            "missing_some" -> {
                val keys = v[1] as List<*>
                val missing = keys.filter { variable(it, data).let { x -> x == null || x == "" } }
                if (keys.size - missing.size >= number(v[0])!!.toInt()) emptyList<Any?>() else missing
            }
            "==" -> looseEquals(v[0], v[1])
            "!=" -> !looseEquals(v[0], v[1])
            "===" -> strictEquals(v[0], v[1])
            "!==" -> !strictEquals(v[0], v[1])
            "!" -> !truthy(v[0])
            "!!" -> truthy(v[0])
            "<", "<=", ">", ">=" -> compareChain(op, v)
            "max" -> v.mapNotNull(::number).maxOrNull()
            "min" -> v.mapNotNull(::number).minOrNull()
            "+" -> v.sumOf { number(it) ?: 0.0 }
            "*" -> v.fold(1.0) { acc, x -> acc * (number(x) ?: 0.0) }
            "-" -> if (v.size == 1) -(number(v[0]) ?: 0.0) else (number(v[0]) ?: 0.0) - (number(v[1]) ?: 0.0)
            "/" -> (number(v[0]) ?: 0.0) / (number(v[1]) ?: 0.0)
            "%" -> (number(v[0]) ?: 0.0) % (number(v[1]) ?: 0.0)
            "in" -> when (val b = v[1]) {
                is List<*> -> b.any { strictEquals(it, v[0]) }
                // A null haystack, as from an unset var, never contains anything.
                null -> false
                else -> text(b).contains(text(v[0]))
            }
            "cat" -> v.joinToString("") { text(it) }
            "substr" -> substr(text(v[0]), number(v[1])?.toInt() ?: 0, v.getOrNull(2)?.let { number(it)?.toInt() })
            "merge" -> v.flatMap { if (it is List<*>) it else listOf(it) }
            "log" -> v.firstOrNull()
            else -> throw IllegalArgumentException("Unknown operator $op")
        }
    }

    /** Reads a value by its dot path ("a.b.0"); an empty path gives the whole data. */
    private fun variable(path: Any?, data: Map<String, Any?>): Any? {
        // JSON numbers arrive as Double, so an index 1.0 becomes the key "1" rather than "1.0";
        // 1.5 stays "1.5".
        val key = path?.let { if (it is Double && it % 1 == 0.0) it.toLong().toString() else it.toString() } ?: ""
        if (key.isEmpty()) return data
        // An exact flat key wins over a dotted path, so a key literally named "a.b" is found
        // before nesting is tried.
        if (data.containsKey(key)) return data[key]
        var current: Any? = data
        // Each part steps into a map by key or a list by integer index; a non-numeric part on a
        // list, an index out of range or a scalar midway all give null.
        for (part in key.split(".")) {
            current = when (current) {
                is Map<*, *> -> current[part]
                is List<*> -> part.toIntOrNull()?.let { current.getOrNull(it) }
                else -> return null
            }
        }
        return current
    }

    private fun plain(value: Any?): Any? = when (value) {
        // JSON null becomes Kotlin null, and every number becomes Double, so equality and
        // formatting see one numeric type.
        JSONObject.NULL -> null
        is Number -> value.toDouble()
        else -> value
    }

    /**
     * An empty string or collection is falsy, while "0" is truthy because only its emptiness
     * counts.
     */
    private fun truthy(value: Any?): Boolean = when (value) {
        null -> false
        is Boolean -> value
        is Number -> value.toDouble() != 0.0
        is String -> value.isNotEmpty()
        is Collection<*> -> value.isNotEmpty()
        else -> true
    }

    /**
     * Booleans count as 1 or 0 and strings are trimmed, so " 3 " is 3.0; other values give null,
     * which callers read as 0 or skip.
     */
    private fun number(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is Boolean -> if (value) 1.0 else 0.0
        is String -> value.trim().toDoubleOrNull()
        else -> null
    }

    /**
     * Whole Doubles print without a fraction, so cat of "n" and 3.0 gives "n3" and not "n3.0".
     */
    private fun text(value: Any?): String = when (value) {
        null -> ""
        is Double -> if (value % 1 == 0.0) value.toLong().toString() else value.toString()
        else -> value.toString()
    }

    /**
     * Numbers compare by value, so 1 and 1.0 are strictly equal; everything else, including "1"
     * against 1, uses plain equals.
     */
    private fun strictEquals(a: Any?, b: Any?): Boolean =
        if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b

    /** Loose equality: numbers, numeric texts and booleans compare by value, other values as text. */
    private fun looseEquals(a: Any?, b: Any?): Boolean {
        // Null equals only null, so null == 0 is false.
        if (a == null || b == null) return a == b
        // When either side is a number or boolean, both are coerced: "1" == 1 and true == 1 hold.
        if (a is Number || b is Number || a is Boolean || b is Boolean) {
            val x = number(a)
            val y = number(b)
            if (x != null && y != null) return x == y
        }
        // When coercion fails, as with "abc" against 0, the two texts are compared: "abc" against
        // "0", which is false.
        return text(a) == text(b)
    }

    /** "<" and "<=" take a third argument as the between form: a < b < c. */
    private fun compareChain(op: String, v: List<Any?>): Boolean {
        // Every neighbouring pair must hold, so [1, 2, 3] under "<" checks 1 < 2 and 2 < 3, for
        // any comparison operator and any count.
        for (i in 0 until v.size - 1) {
            val a = number(v[i])
            val b = number(v[i + 1])
            val ok = if (a != null && b != null) when (op) {
                "<" -> a < b
                "<=" -> a <= b
                ">" -> a > b
                else -> a >= b
            } else {
                // A pair that is not numeric on both sides compares as text, lexicographically:
                // "10" < "9" is true this way.
                val c = text(v[i]).compareTo(text(v[i + 1]))
                when (op) { "<" -> c < 0; "<=" -> c <= 0; ">" -> c > 0; else -> c >= 0 }
            }
            if (!ok) return false
        }
        return true
    }

    private fun substr(s: String, start: Int, length: Int?): String {
        // A negative start counts from the end: in "jsonlogic", start -5 gives from = 9 - 5 = 4.
        val from = if (start < 0) maxOf(0, s.length + start) else minOf(start, s.length)
        val to = when {
            length == null -> s.length
            // A negative length trims from the end: "abcdef" with start 1 and length -2 gives to =
            // max(1, 4) = 4, so "bcd"; the bounds never cross.
            length < 0 -> maxOf(from, s.length + length)
            else -> minOf(s.length, from + length)
        }
        return s.substring(from, to)
    }
}
