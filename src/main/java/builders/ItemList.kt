package builders

/** A list that is filled step by step and then handed out read-only by collections.Lists.build. */
class ItemList<E> : ArrayList<E>()
