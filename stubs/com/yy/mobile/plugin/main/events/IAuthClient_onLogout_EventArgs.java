// Stand-in for the host's bus event: the user logged out.
package com.yy.mobile.plugin.main.events;

public class IAuthClient_onLogout_EventArgs {
}
