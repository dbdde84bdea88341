// Stand-in for what the Kotlin Android Extensions plug-in (absent for Maven and Kotlin 2) would
// generate from the layouts: the views as extension properties.
package kotlinx.android.synthetic.main.rs_medal_manager_component

import android.support.v4.app.Fragment
import android.view.View
import com.yy.mobile.R
import com.yy.mobile.fansclub.common.FansClubMedalsManagerView

val Fragment.layout_fans_manager: FansClubMedalsManagerView
    get() = view!!.findViewById(R.id.layout_fans_manager)

val Fragment.image_back: View
    get() = view!!.findViewById(R.id.image_back)
