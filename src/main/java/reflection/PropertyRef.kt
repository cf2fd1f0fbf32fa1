package reflection

import kotlin.reflect.KProperty

/** A delegated property of a class, as Java code keeps it in an array next to the delegates. */
class PropertyRef<out V>(property: KProperty<V>) : KProperty<V> by property
