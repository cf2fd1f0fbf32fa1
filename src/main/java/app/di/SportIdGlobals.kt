package app.di

import coroutines.Symbol
import graph.Traversal
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import org.koin.core.KoinApplication

/**
 * [koinApp] will keep track of the Koin application of SportId.
 */
object SportIdGlobals : Traversal.Neighbors {

    /**
     * Null until it is set at startup; SportIdKoin.getKoin() throws IllegalStateException while it
     * is null.
     */
    var koinApp: KoinApplication? = null

    val removedTask = Symbol("REMOVED_TASK")
    val closedEmpty = Symbol("CLOSED_EMPTY")

    override fun getOverridden(selfDescriptor: Any): Iterable<Any> =
        (selfDescriptor as CallableMemberDescriptor).original.overriddenDescriptors

    // Converts milliseconds to nanoseconds, capped at Long.MAX_VALUE.
    fun toNanos(value: Long): Long = if (value <= 0) 0L else if (value >= 9_223_372_036_854L) Long.MAX_VALUE else value * 1_000_000L

}
