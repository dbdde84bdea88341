/*
 * Binds one expired fan-club medal row: it shows the medal in a gray state, loads the anchor
 * avatar as a circle, decodes the Base64 screen name as UTF-8 and wires the action button. The
 * bean is kept on the button's tag so the click handler acts on the row's current data. A click
 * forwards the bean to callback only when the anchor has a positive live id; otherwise it shows a
 * short toast.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.ExpiredFansClubMedalBean
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.utils.RSFontUtil

import kotlin.text.Charsets

class FansClubExpiredMedalsItemView(val context: Context, view: View) {


    private lateinit var mImageAnchorAvatar: ImageView
    private lateinit var mUserName: TextView
    private lateinit var button_use_model: TextView
    private lateinit var mFansMedalView: FansMedalView
    /**
     * If this is left null, a click with a positive living_id does nothing.
     */
    var callback: ((FansClubMedalBean) -> Unit)? = null
    var rootView: View


    companion object {
        const val TAG = "FansClubMedalsItemView"
    }

    init {
        init(view)
        rootView = view
    }

    private fun init(view: View) {
        mImageAnchorAvatar = view.findViewById(R.id.image_anchor_avatar)
        mUserName = view.findViewById(R.id.text_user_name)
        button_use_model = view.findViewById(R.id.button_use_model)
        mFansMedalView = view.findViewById(R.id.medal_info)
        setFont()
    }

    private fun setFont() {
        RSFontUtil.setFont(mUserName, false)
        RSFontUtil.setFont(button_use_model, true)
    }

    fun fillData(fansClubModalBean: ExpiredFansClubMedalBean) {

        val textPaint = mFansMedalView.textPaint
        // Gives the medal text a thin 0.15dp stroke, converted to pixels for the screen density.
        textPaint.strokeWidth = ResolutionUtils.convertDpToPixel(0.15f, BasicConfig.getInstance().appContext)
        mFansMedalView.fansMedalInfo(
            fansClubModalBean.club_name,
            fansClubModalBean.intimacy_level,
            MedalState.gray
        )

        button_use_model.tag = fansClubModalBean
        Glide.with(context).load(fansClubModalBean.avatar).circleCrop().placeholder(R.drawable.default_portrait)
            .into(mImageAnchorAvatar)
        // Base64.decode throws IllegalArgumentException when screen_name is not valid Base64, so
        // the bean must carry encoded text.
        mUserName.text = String(Base64.decode(fansClubModalBean.screen_name, Base64.DEFAULT), Charsets.UTF_8)
        button_use_model.setOnClickListener {
            val bean = button_use_model.tag as ExpiredFansClubMedalBean
            // A zero or negative living_id takes the toast branch; for example, living_id 0 shows
            // the toast and never calls callback.
            if (bean.living_id <= 0) {
                ToastCompat.makeText(BasicConfig.getInstance().appContext, "主播暂未开播", Toast.LENGTH_SHORT).show()
            } else {
                callback?.invoke(bean)
            }
        }

    }

}
