package util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment view binding delegate that creates the binding lazily for the current view. It
 * recreates the binding when the view lifecycle owner changes. The onDestroy callback runs when
 * that view lifecycle is destroyed.
 */
fun <T : Any> Fragment.viewBinding(
    bind: (View) -> T,
    onDestroy: T.() -> Unit = {},
): ReadOnlyProperty<Fragment, T> = FragmentViewBindingProperty(bind, onDestroy)

/**
 * Non-extension form for callers that need no destroy callback.
 */
fun <T : Any> viewBinding(fragment: Fragment, bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    fragment.viewBinding(bind)

private class FragmentViewBindingProperty<T : Any>(
    private val bind: (View) -> T,
    private val onClear: T.() -> Unit,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    // The view lifecycle the binding belongs to; a new view has a new owner.
    private var owner: LifecycleOwner? = null

    // Reading before the view exists throws, both when getting viewLifecycleOwner and in
    // requireView.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val viewOwner = thisRef.viewLifecycleOwner
        // The cached binding is reused only while it belongs to the current view lifecycle; after
        // the view is recreated, a new binding is made.
        binding?.let { if (owner === viewOwner) return it }

        val created = bind(thisRef.requireView())
        binding = created
        owner = viewOwner
        viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                created.onClear()
                // An old view's destroy event can come after a new view has bound, so only the
                // binding created here is cleared.
                if (binding === created) {
                    binding = null
                    this@FragmentViewBindingProperty.owner = null
                }
            }
        })
        return created
    }
}
