package d1

import di.AppComponent

typealias DependencyContainer = AppComponent
