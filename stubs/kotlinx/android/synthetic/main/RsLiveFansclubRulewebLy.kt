// Stand-in for what the Kotlin Android Extensions plug-in would generate from rs_live_fansclub_ruleweb_ly.
package kotlinx.android.synthetic.main.rs_live_fansclub_ruleweb_ly.view

import android.view.View
import com.yy.mobile.R
import com.yy.mobile.fansclub.common.FansClubDialogWebView

val View.fansclub_rule_explanation: FansClubDialogWebView
    get() = findViewById(R.id.fansclub_rule_explanation)
