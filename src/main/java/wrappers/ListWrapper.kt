package wrappers

/**
 * A list handed on through another list, e.g. a race's timing loops.
 */
class ListWrapper<T>(items: List<T>) : List<T> by items
