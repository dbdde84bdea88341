// Stand-in for the host's plug-in framework: the manager that loads plug-ins (nothing here calls it).
package com.yy.android.small.pluginbase;

public interface IPluginManager {
}
