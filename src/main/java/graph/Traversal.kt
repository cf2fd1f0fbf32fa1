package graph

object Traversal {
    /** Gives the nodes next to a node, for walking a graph. */
    interface Neighbors {
        fun getOverridden(selfDescriptor: Any): Iterable<Any>
    }
}
