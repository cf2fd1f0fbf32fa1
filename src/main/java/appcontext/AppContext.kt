/*
 * Process-wide Context holder; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package appcontext

import android.content.Context

lateinit var context: Context
