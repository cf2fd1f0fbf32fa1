package d1

import di.AppComponent

/** The app's graph, as the screens that open the profile editor hand it on. */
typealias DependencyContainer = AppComponent
