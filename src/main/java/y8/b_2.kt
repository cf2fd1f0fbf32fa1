package y8

interface b_2 {
    fun g(): Any
}
