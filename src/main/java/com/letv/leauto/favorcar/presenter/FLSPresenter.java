/*
 * Backs FLSActivity. submitFls sends a ticket with the stored id through FlsApi and reports the
 * outcome to the view. showSelection shows a confirm dialog that writes a chosen value into a
 * TextView. A 401 reply triggers refreshToken, which replaces the tokens in AppConfig and
 * Preferences for later requests.
 */
package com.letv.leauto.favorcar.presenter;

import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.api.FlsApi;
import com.letv.leauto.favorcar.api.TokenApi;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.RefreshBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.leauto.favorcar.ui.FLSActivity;
import com.letv.leauto.favorcar.ui.view.ConfirmDialog;

public class FLSPresenter extends BasePresenter<FLSActivity> {
    public void submitFls(String ticket) {
        // The id comes from Preferences key "id", or "" when none is stored.
        String id = Preferences.get("id", "").toString();
        FlsApi flsApi = new FlsApi();
        flsApi.submitFls(id, ticket, AppConfig.accessToken, new FlsApi.SubmitCallback() {
            @Override
            public void onSuccess() {
                if (getView() != null)
                    getView().onTicketReceived();
            }

            @Override
            public void onError(ApiException t) {
                // A 401 refreshes the token in the background, and the failure message is still
                // passed on. Both callbacks skip the view when getView() returns null.
                if (t.code == 401)
                    refreshToken();

                if (getView() != null)
                    getView().onTicketFailure(t.message);
            }
        });

    }

    public void showSelection(String selection, final TextView tv) {
        final ConfirmDialog dialog = new ConfirmDialog(getView(), "FLSActivity");
        dialog.show();
        dialog.setCallback(new ConfirmDialog.ConfirmCallback() {
            // Confirm and cancel do the same thing: close the dialog, put selection into tv, and
            // colour it with R.color.map_down_progress from the view's resources.
            @Override
            public void onConfirm(ConfirmDialog dlg) {
                dialog.dismiss();
                tv.setText(selection);
                tv.setTextColor(getView().getResources().getColor(R.color.map_down_progress));
            }

            @Override
            public void onCancel(ConfirmDialog dlg) {
                dialog.dismiss();
                tv.setText(selection);
                tv.setTextColor(getView().getResources().getColor(R.color.map_down_progress));
            }
        });
        dialog.show();
    }

    public void refreshToken() {
        TokenApi tokenApi = new TokenApi();
        tokenApi.refreshToken(AppConfig.refreshToken, new TokenApi.RefreshCallback() {
            @Override
            public void onSuccess(RefreshBean bean) {
                // Store the new tokens in AppConfig and Preferences; a failed refresh leaves both
                // unchanged.
                AppConfig.accessToken = bean.getAccess_token();
                AppConfig.refreshToken = bean.getRefresh_token();

                Preferences.put("yc_token", bean.getAccess_token());
                Preferences.put("refresh_token", bean.getRefresh_token());
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
