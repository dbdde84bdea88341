// Stand-in for the host's router framework: a plug-in's route initializer.
package com.yy.mobile.android.arouter.facade.template;

public interface IPluginInitalizer {
}
