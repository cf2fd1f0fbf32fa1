package reflection

import kotlin.reflect.KProperty

class PropertyRef<out V>(property: KProperty<V>) : KProperty<V> by property
