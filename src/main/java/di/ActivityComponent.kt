/*
 * Activity-level component that Hilt asks for a fragment component builder. Each call returns a
 * new builder. fragment must be set before build, or the lateinit read throws, and build links the
 * new FragmentComponent to this component and through it to appComponent.
 */
package di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent as HiltFragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

class ActivityComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val activity: Activity,
) : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        override fun build(): HiltFragmentComponent = FragmentComponent(this@ActivityComponent, fragment)
    }
}
