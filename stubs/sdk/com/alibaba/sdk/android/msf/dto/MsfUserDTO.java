/* Stand-in for the partner service-sign SDK's MsfUserDTO (no registry): the cached partner user. */
package com.alibaba.sdk.android.msf.dto;

public class MsfUserDTO {
    private String mobile;

    /** The cached user's phone number; null when no user is cached. */
    public String getMobile() {
        return mobile;
    }
}
