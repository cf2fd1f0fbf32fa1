package query

object QueryDefaults {

    /** The query of unfiltered results: the key a ranking's cached page is stored under. */
    fun current(): String = ""
}
