package coroutines

/** A named marker value, compared by identity; toString gives its name in angle brackets. */
class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
