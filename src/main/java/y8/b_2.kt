package y8

/** A class that holds a dependency-injection component: [g] gives it, built on first use. */
interface b_2 {
    fun g(): Any
}
