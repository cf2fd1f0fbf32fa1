/*
 * Named marker object; Symbol("x") prints as <x>.
 */
package coroutines

class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
