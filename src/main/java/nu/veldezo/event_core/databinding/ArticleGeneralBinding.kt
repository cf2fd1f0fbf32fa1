/*
 * Binding for the general article layout, holding its root and the WebView with id web. inflate
 * passes attachToParent straight to LayoutInflater and binds what it returns.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.mylaps.eventapp.fivekeasd.R

class ArticleGeneralBinding(val root: View, @JvmField val web: WebView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ArticleGeneralBinding(view, requiredView(view, R.id.web))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.article_general, parent, attachToParent))
    }
}
