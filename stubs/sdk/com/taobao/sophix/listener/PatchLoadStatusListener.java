/* Stand-in for the hot-fix SDK's PatchLoadStatusListener (vendor SDK, no registry). The stand-in loads
 * no patches, so it never calls this. */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
