/*
 * Shared no-op (View) -> Unit callback; invoking it ignores the view.
 */
package com.yy.mobile.fansclub.audience

import android.view.View

internal object EmptyViewClickHandler : Function1<View, Unit> {
    override fun invoke(view: View) {
        // 不做任何处理
    }
}
