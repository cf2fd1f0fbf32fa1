package components

import dagger.hilt.internal.GeneratedComponentManager

/** A class that holds a dependency-injection component: generatedComponent() gives it. */
interface ComponentHolder : GeneratedComponentManager<Any>
