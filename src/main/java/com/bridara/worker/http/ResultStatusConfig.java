/*
 * Translates numeric result codes into display messages taken from a fixed table. The table is
 * filled once in a static block and shared by every instance. getResultStatusVal falls back to the
 * code's decimal text for any code not in the table.
 */
package com.bridara.worker.http;

import java.util.HashMap;
import java.util.Map;

/**
* @功能  http状态配置
*/
public class ResultStatusConfig {

    private static ResultStatusConfig resultstatus;

    /**
     * Static, so every instance, including ones made with the public constructor, reads the same
     * table.
     */
    private static final Map<Integer, String> sResultStatus = new HashMap<Integer, String>();

    public ResultStatusConfig() {

    }

    /**
     * Lazily creates the shared instance without locking; it holds no state, so a second instance
     * created by racing threads behaves the same.
     */
    public static ResultStatusConfig getInstance() {
        if (resultstatus == null) {
            resultstatus = new ResultStatusConfig();
        }
        return resultstatus;
    }

    static {
        sResultStatus.put(-32700, "解析错误");
        sResultStatus.put(-32603, "RPC内部错误");
        sResultStatus.put(-32602, "无效的参数");
        sResultStatus.put(-32601, "远程方法没有发现");
        sResultStatus.put(-32600, "无效的请求");
        sResultStatus.put(-1, "自定义错误");
        sResultStatus.put(-1000, "SID无效");
        sResultStatus.put(-1001, "数据必须");
        sResultStatus.put(-1002, "还没有成为技师");
        sResultStatus.put(-1003, "短信错误");
        sResultStatus.put(-1004, "图片数据编码格式不正确");
        sResultStatus.put(-1005, "密码错误");
        sResultStatus.put(-1006, "邀请码错误");
        sResultStatus.put(-1007, "还没有成为技师");
        sResultStatus.put(-1998, "系统异常");
        sResultStatus.put(-1999, "其他错误");

        sResultStatus.put(-401, "数据解析错误");
        sResultStatus.put(-404, "网络异常");
        sResultStatus.put(-402, "服务器返回数据为空");
        sResultStatus.put(200, "成功");
        sResultStatus.put(-405,"未处理异常");
        sResultStatus.put(-403,"登录已过期，请重新登录");
        
    }

    public String getResultStatusVal(int key) {
        if (sResultStatus.containsKey(key)) {
            return sResultStatus.get(key);
        }
        // Unknown codes return their own number as text: 404 is not a key and gives "404", while
        // -404 gives its stored message.
        return String.valueOf(key);
    }

}
