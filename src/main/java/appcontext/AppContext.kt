package appcontext

import android.content.Context

/** The application's context, set by the Application when it is created. */
lateinit var context: Context
