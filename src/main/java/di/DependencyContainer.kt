/*
 * Another name for AppComponent, so fragments fetch that same class.
 */
package di

typealias DependencyContainer = AppComponent
