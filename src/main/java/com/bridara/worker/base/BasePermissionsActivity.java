/*
 * Asks PermissionUtils for permissions after super.onCreate, so title and analytics setup run
 * first.
 */
package com.bridara.worker.base;

import android.os.Bundle;

import com.bridara.worker.util.PermissionUtils;

public abstract  class BasePermissionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.requestPermission(this);
    }
}
