/*
 * Extends WebView only to pass scroll changes to one listener; setting a new callback replaces the
 * previous one.
 */
package kr.welmeto.sdk.core.ui.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports each scroll change to the callback set with setOnScrollChangedCallback;
 * null clears it.
 */
class CustomWebView : WebView {
    private var onScrollChangedCallback: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnScrollChangedCallback(callback: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)?) {
        onScrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // The base handling still runs, so WebView's own scroll behaviour is kept and the callback
        // only adds to it.
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.invoke(l, t, oldl, oldt)
    }
}
