// Stand-in for the host's plug-in framework: what the host calls on a loaded plug-in.
package com.yy.android.small.pluginbase;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public interface IPluginEntryPoint {
    void initialize(IPluginManager manager);

    void mainEntry(Intent intent, Activity activity, ViewGroup viewGroup);

    void terminate(IPluginManager manager);
}
