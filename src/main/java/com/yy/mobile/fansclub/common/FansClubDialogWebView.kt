/*
 * Hosts a titled panel that shows a web page inside a fragment placed in the panel's web
 * container. It also has an optional back icon and an explanation icon that opens a tips popup.
 * loadWebUrl hides the container, then either creates and adds a new web fragment under the class
 * tag or reuses one the FragmentManager already holds by that tag, pointing it at the new URL. The
 * created fragment's page-finished listener makes the container visible again, so content appears
 * only once a page has loaded. The pull flag is stored on the view before the fragment is created,
 * because creation reads it.
 */
package com.yy.mobile.fansclub.common

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.yy.mobile.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.help.WebViewEventListener
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.utils.RSFontUtil
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi

class FansClubDialogWebView : FrameLayout {

    /**
     * Set only when this view creates the fragment; on the reuse path the fragment found by tag is
     * used directly.
     */
    private var mWVFragment: IWebViewFragmentInterface? = null
    private var webUrl: String = ""
    var mImageBack: ImageView? = null
    private var mExplanationIv: ImageView? = null
    /**
     * Created lazily on the first explanation-icon click and reused afterwards, so later clicks
     * only replace its title and content.
     */
    private var mFansClubPopWindow: FansClubTipsPopuwindow? = null
    /**
     * Read by createWebViewFragment, so loadWebUrl must assign it before creating the fragment.
     */
    private var isPullEnable: Boolean = false

    companion object {
        const val TAG = "FansClubDialogWebView"
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attri: AttributeSet) : super(context, attri) {
        init(context)
    }

    constructor(
        context: Context,
        attri: AttributeSet,
        deftype: Int
    ) : super(context, attri, deftype) {
        init(context)
    }

    /**
     * Inflates the layout into this FrameLayout and starts with the back icon hidden; callers
     * reveal it with needImageBackIcon.
     */
    private fun init(context: Context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.rs_fansclub_rule_explanation, this)
        mImageBack = view.findViewById(R.id.rule_image_back)
        mExplanationIv = view.findViewById(R.id.explanation_iv)
        mImageBack?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        val mRuleTitle = findViewById<TextView>(R.id.rule_title)
        RSFontUtil.setFont(mRuleTitle, true)

        // Consume all touches so they don't reach views underneath
        setOnTouchListener { _, _ -> true }
    }

    fun needImageBackIcon(){
        mImageBack?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the click listener on each call, so the popup shows the title and content from the
     * most recent call.
     */
    fun setExplanationIconShow(title: String, content: String) {
        mExplanationIv?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }

        mExplanationIv?.setOnClickListener {
            if (mFansClubPopWindow == null) {
                mFansClubPopWindow = FansClubTipsPopuwindow(context)
            }
            mFansClubPopWindow?.setInfo(title, content)
            val screenMarginRight = ResolutionUtils.convertDpToPixel(4f, BasicConfig.getInstance().appContext).toInt() //超出右边距 4dp
            val verticalOffset = ResolutionUtils.convertDpToPixel(52f, BasicConfig.getInstance().appContext).toInt()
            mFansClubPopWindow?.show(this, Gravity.TOP or Gravity.RIGHT, screenMarginRight, verticalOffset)
        }
    }

    fun hideExplanationIcon() {
        mExplanationIv?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * An empty URL returns early without changing the title, the container or any fragment.
     */
    fun loadWebUrl(url: String, title: String, supportFragmentManager: FragmentManager, isPullEnable: Boolean) {
        if (url.isEmpty()) {
            MLog.info(TAG, "url isempty")
            return
        }
        // Stays hidden until the page-finished callback shows it again, so the old or blank page
        // is not visible while loading.
        findViewById<FrameLayout>(R.id.fansclub_rule_web_container).let {
            if (it.visibility != View.INVISIBLE) {
                it.visibility = View.INVISIBLE
            }
        }

        val titleView = findViewById<TextView>(R.id.rule_title)
        titleView.text = title
        this.isPullEnable = isPullEnable
        // Lookup by TAG allows one web fragment per FragmentManager; another panel sharing the
        // manager would reuse and reload the same fragment.
        val webViewFragment = supportFragmentManager.findFragmentByTag(TAG)
        if (null == webViewFragment) {
            val fragment: Fragment = createWebViewFragment(url)
            mWVFragment = fragment as IWebViewFragmentInterface
            mWVFragment?.setEnablePullRefresh(isPullEnable)
            mWVFragment?.setEnableLoadMore(isPullEnable)
            val ft = supportFragmentManager.beginTransaction()
            if (fragment.isDetached)
                ft.attach(fragment)
            else if (!fragment.isAdded)
                ft.add(R.id.fansclub_rule_web_container, fragment, TAG)
            // Allows committing after state is saved, at the cost of the transaction being lost if
            // the activity is later restored.
            ft.commitAllowingStateLoss()

        } else {
            (webViewFragment as IWebViewFragmentInterface).setUrl(url, true)
            webViewFragment.setEnablePullRefresh(isPullEnable)
            webViewFragment.setEnableLoadMore(isPullEnable)
        }
    }

    /**
     * The !! throws if the core API registry returns no WebViewFragmentApi.
     */
    private fun createWebViewFragment(url: String): BaseLinkFragment<*, *> {
        val listener = object : WebViewEventListener() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                MLog.info(TAG, " WebViewEventListener is  onPageFinished! $url")
                // Runs for every finished page, including later navigations, and only ever sets
                // the container visible.
                findViewById<FrameLayout>(R.id.fansclub_rule_web_container).let {
                    if (it.visibility != View.VISIBLE) {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
        val fragment = CoreApiManager.getInstance()
            .getApi(WebViewFragmentApi::class.java)!!
            .createWebViewFragment(url, true, listener, isPullEnable)
        return fragment
    }

}
