/*
 * Sends a material id as a JSON body to the material-usage endpoint and passes the caller's action
 * along to the post call.
 */
package com.bridara.worker.http

import android.content.Context

import com.bridara.worker.util.StringUtil

import org.json.JSONObject

/**
 * 获取请求的方法
 */
object KHttpRequestUtils {

    fun findMaterialUsed(context: Context, materialId: String, action: Action) {
        // An empty id sends no request, so the action is never invoked.
        if (!StringUtil.isEmpty(materialId)) {
            var jsonObject = JSONObject()
            jsonObject.put("materialId", materialId)
            OKHttpUtils.getInstance().postRequsetNew(context, "/api/wom/m/material/findMaterialUsed", jsonObject.toString(), action)
        }
    }

}
