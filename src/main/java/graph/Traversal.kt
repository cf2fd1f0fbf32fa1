/*
 * Namespace for an interface that returns an iterable of objects for each descriptor.
 */
package graph

object Traversal {
    interface Neighbors {
        fun getOverridden(selfDescriptor: Any): Iterable<Any>
    }
}
