package query

object QueryDefaults {

    fun current(): String = ""
}
