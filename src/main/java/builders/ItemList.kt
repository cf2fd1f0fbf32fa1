package builders

class ItemList<E> : ArrayList<E>()
