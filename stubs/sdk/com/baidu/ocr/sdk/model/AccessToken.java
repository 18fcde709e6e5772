/* Stand-in for the OCR SDK's AccessToken (vendor download, no registry). The stand-in OCR never
 * issues one. */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
