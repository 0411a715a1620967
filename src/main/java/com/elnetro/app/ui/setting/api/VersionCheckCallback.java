/*
 * Handles the result of the version check sent by SettingApi.checkVersion. On success it starts
 * UpdateDBService for non-forced results. It then opens UpdateAlertActivity when the server's
 * VersionCode is higher than the installed one, or shows an up-to-date toast when the check was
 * manual. onStart, onError and onProgress do nothing.
 */
package com.elnetro.app.ui.setting.api;

import android.content.Intent;

import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.service.UpdateDBService;
import com.elnetro.app.ui.setting.UpdateAlertActivity;
import com.elnetro.app.ui.setting.bean.BasicVersionBean;
import com.elnetro.app.util.PhoneUtils;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.view.ToastUtil;

class VersionCheckCallback implements RequestCallback {
    final SettingApi api;
    /**
     * True for manual checks; it forces the update dialog to show and enables the up-to-date
     * toast.
     */
    private final boolean alert;

    VersionCheckCallback(SettingApi settingApi, boolean alert) {
        this.api = settingApi;
        this.alert = alert;
    }

    @Override
    public Object onStart(RequestParams requestParams) {
        return null;
    }

    @Override
    public void onSuccess(RequestParams requestParams, Object responseBean) {
        BasicVersionBean basicVersionBean = (BasicVersionBean) responseBean;
        // A response without a Result is ignored, so no service, dialog or toast follows.
        if (basicVersionBean.Result == null) {
            return;
        }
        // Only non-forced results start UpdateDBService, and this happens whether or not the
        // server version is newer.
        if (!basicVersionBean.Result.isForce()) {
            Intent intent = new Intent(api.context, UpdateDBService.class);
            intent.putExtra("update_info", basicVersionBean.Result);
            api.context.startService(intent);
        }
        if (PhoneUtils.getVersionCode() < basicVersionBean.Result.VersionCode) {// 版本号比较
            // A manual check always shows the dialog. An automatic check shows it unless the
            // stored "alert" value equals this VersionCode: a stored 15 with a server 15
            // suppresses it, while the default -1 lets it show.
            if (alert || PinPreferences.getPinPreferences().getInt("alert", -1) != basicVersionBean.Result.VersionCode) {
                Intent intent = new Intent(api.context, UpdateAlertActivity.class);
                intent.putExtra("update_info", basicVersionBean.Result);
                intent.putExtra("isAlert", alert);
                api.context.startActivity(intent);
            }
        } else {
            if (alert) {
                ToastUtil.show("当前已是最新版本。");
            }
        }
    }

    @Override
    public void onError(RequestParams requestParams, Object responseBean) {

    }

    @Override
    public void onProgress(int i) {

    }
}
