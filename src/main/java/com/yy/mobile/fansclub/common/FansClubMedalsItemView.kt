/*
 * Binds one fans-club medal record to an inflated row layout. The constructor looks up the child
 * views and sets their fonts, and each fillData call then restyles the wear button by medal
 * status, draws the medal badge, formats the expiry date, loads the avatar and decodes the user
 * name. fillData also stores the bean as the wear button's tag and attaches click listeners to
 * both buttons. Each listener reads the bean back from that tag, so a reused row acts on the
 * record bound last. The wear listener sends a request through the fans-club core, while the renew
 * listener hands the bean to callback.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.bean.FansClubMedalBean
import com.yy.mobile.fansclub.core.IUnionFansclubCore
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.utils.RSFontUtil
import com.yymobile.core.ICoreManagerBase
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.text.Charsets

class FansClubMedalsItemView(val context: Context, view: View) {
    /**
     * Set by the owner; when null, a renew click that passes its checks does nothing.
     */
    var callback: ((fansClubModalBean: FansClubMedalBean) -> Unit)? = null
    lateinit var rootView: View
    private lateinit var mImageAnchorAvatar: ImageView
    private lateinit var mUserName: TextView
    private lateinit var mExpiredTime: TextView
    private lateinit var button_renew_fans_club: TextView
    private lateinit var button_use_model: TextView
    private lateinit var mFansMedalView: FansMedalView

    init {
        init(view)
        rootView = view
    }


    private fun init(root: View) {

        mImageAnchorAvatar = root.findViewById(R.id.image_anchor_avatar)
        mUserName = root.findViewById(R.id.text_user_name)
        mExpiredTime = root.findViewById(R.id.text_expired_time)

        button_renew_fans_club = root.findViewById(R.id.button_renew_fans_club)
        button_use_model = root.findViewById(R.id.button_use_model)
        mFansMedalView = root.findViewById(R.id.medal_info)
        setFont()
    }

    private fun setFont() {
        RSFontUtil.setFont(mUserName, false)
        RSFontUtil.setFont(mExpiredTime, false)
        RSFontUtil.setFont(button_renew_fans_club, true)
        RSFontUtil.setFont(button_use_model, true)
    }

    /**
     * Converts the dp width to pixels with the application context and writes it back, e.g. 70 dp
     * on a 3x density screen becomes 210 px.
     */
    private fun setViewWidth(width: Float, view: View) {
        val params: ViewGroup.LayoutParams = view.getLayoutParams()
        params.width = ResolutionUtils.convertDpToPixel(width, BasicConfig.getInstance().appContext).toInt()
        view.setLayoutParams(params)
    }

    /**
     * medal_status 1 and 0 get active styles, 4, 2, 3 and 5 get gray ones. Any other value leaves
     * the button's text, width and colors as the previous bind set them.
     */
    fun fillData(fansClubModalBean: FansClubMedalBean) {
        val status: Int = fansClubModalBean.medal_status

        if (1 == status) {
            setViewWidth(70F, button_use_model)
            button_use_model.text = ("佩戴勋章")
            button_use_model.setBackgroundResource(R.drawable.rs_live_fansmedal_oprator_bg)
            button_use_model.setTextColor(context.getResources().getColor(R.color.white))

        } else if (0 == status) {//已佩戴
            setViewWidth(70F, button_use_model)
            button_use_model.text = ("取消佩戴")
            button_use_model.setBackgroundResource(R.drawable.rs_live_fansmedal_cancel_bg)
            button_use_model.setTextColor(Color.parseColor("#EA3447"))

        } else if (4 == status || 2 == status) {//未点亮、已过期
            setViewWidth(70F, button_use_model)
            button_use_model.text = ("佩戴勋章")
            button_use_model.setTextColor(Color.parseColor("#BBC0CB"))
            button_use_model.setBackgroundResource(R.drawable.rs_live_fansmedal_gray_bg)

        } else if (3 == status || 5 == status) {//未点亮
            setViewWidth(84F, button_use_model)
            button_use_model.text = ("Lv7可佩戴")
            button_use_model.setTextColor(Color.parseColor("#BBC0CB"))
            button_use_model.setBackgroundResource(R.drawable.rs_live_fansmedal_gray_bg)


        }
        // Reset on every bind: 0.15 dp converted to pixels for the medal text stroke.
        mFansMedalView.getTextPaint().strokeWidth = (ResolutionUtils.convertDpToPixel(0.15f, BasicConfig.getInstance().appContext))
        // validity_overlong 1 or medal_status 4 gives a gray badge, so status 0 with
        // validity_overlong 1 shows the cancel-style button beside a gray badge.
        val medalState: MedalState = if (1 == fansClubModalBean.validity_overlong || status == 4) {
            MedalState.gray
        } else {
            MedalState.normal
        }
        mFansMedalView.fansMedalInfo(fansClubModalBean.club_name, fansClubModalBean.intimacy_level, medalState)

        // Built on each bind; uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        // expired_at is in seconds, so it is scaled to milliseconds for Date; 86400 becomes
        // 86400000.
        val expiredDate = Date(fansClubModalBean.expired_at * 1000L)
        val strExp: String = sdf.format(expiredDate)

        val formated_expired_at = "$strExp 到期"
        val sStr = SpannableString(formated_expired_at)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#66000000"))
        // The span runs from 0 to the full length, so the date and its suffix share one
        // translucent color.
        sStr.setSpan(colorSpan, 0, sStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mExpiredTime.setText(sStr)

        // Both click listeners read the bean from this tag rather than the parameter, so they act
        // on the most recent bind.
        button_use_model.setTag(fansClubModalBean)


        Glide.with(context)
            .load(fansClubModalBean.avatar)
            .circleCrop()
            .placeholder(R.drawable.default_portrait)
            .into(mImageAnchorAvatar)

        // screen_name arrives Base64-encoded
        mUserName.text = String(Base64.decode(fansClubModalBean.screen_name, Base64.DEFAULT), Charsets.UTF_8)

        //佩戴勋章
        button_use_model.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val fansClubModalBean: FansClubMedalBean = button_use_model.getTag() as FansClubMedalBean
                // Checked first, so a living_id below 1 shows this toast even for an expired or
                // unlit medal.
                if (fansClubModalBean.living_id < 1) {
                    ToastCompat.makeText(context, "主播暂未开播", Toast.LENGTH_SHORT).show()
                    return
                }
                // Levels below 7 return silently, with no toast.
                if (fansClubModalBean.intimacy_level < 7) {
                    return
                }
                // Any medal_status other than 0 leaves status at 1; statuses 2, 3 and 4 then stop
                // with a toast, so 0, 1 and any other value reach the request.
                var status = 1
                if (1 == fansClubModalBean.medal_status) {
                    status = 1

                } else if (0 == fansClubModalBean.medal_status) {
                    status = 0
                }

                if (2 == fansClubModalBean.medal_status) {
                    ToastCompat.makeText(context, "勋章已过期", Toast.LENGTH_SHORT).show()
                    return
                } else if (3 == fansClubModalBean.medal_status) { //未点亮

                    ToastCompat.makeText(context, "勋章不能佩戴", Toast.LENGTH_SHORT).show()
                    return
                } else if (4 == fansClubModalBean.medal_status) { //未点亮

                    ToastCompat.makeText(context, "去做粉丝任务即可点亮粉丝牌哦", Toast.LENGTH_SHORT).show()
                    return
                }
                // Sends the bean id with 0 for medal_status 0 and 1 otherwise; the row is not
                // restyled here, only on the next fillData call.
                ICoreManagerBase.getCore(IUnionFansclubCore::class.java).onPMpOptUserMedalsReq(fansClubModalBean.id, status)

            }

        })
        //续费守护
        button_renew_fans_club.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Reads the tag of the wear button, not this one, so it depends on fillData having
                // tagged button_use_model.
                val fansClubModalBean: FansClubMedalBean = button_use_model.getTag() as FansClubMedalBean
                if (fansClubModalBean.living_id < 1) {
                    ToastCompat.makeText(BasicConfig.getInstance().appContext, "主播暂未开播", Toast.LENGTH_SHORT).show()
                    return
                }

                if (1 == fansClubModalBean.validity_overlong) {
                    ToastCompat.makeText(BasicConfig.getInstance().appContext, "此勋章有效期已超24个月，晚些再来续费吧~", Toast.LENGTH_SHORT).show()
                    return
                }
                // Reached when living_id is at least 1 and validity_overlong is not 1;
                // medal_status and intimacy_level are not checked here.
                callback?.invoke(fansClubModalBean)
            }

        })
    }

    companion object {
        const val TAG: String = "FansClubMedalsItemView"
    }

}
