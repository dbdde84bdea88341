// Stand-in for the host's popup base class of a live room.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.DialogFragment;

public class BasePopupComponent extends DialogFragment {
}
