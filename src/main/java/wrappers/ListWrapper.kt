package wrappers

/**
 * Read-only List that delegates to the given list without copying it, so later changes to that
 * list show through.
 */
class ListWrapper<T>(items: List<T>) : List<T> by items
