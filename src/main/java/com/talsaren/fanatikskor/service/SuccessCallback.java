/*
 * A Retrofit callback base that passes usable responses to a subclass's onSuccess and turns
 * failures into Turkish-language dialogs. onResponse first re-serializes the body through Gson
 * into FailResponse. If that body carries validation messages, it shows the first one and stops.
 * Otherwise HTTP 500, 503 and 404 go to onFailure with a marker throwable, and every other code
 * goes to onSuccess. onFailure dismisses the shared progress dialog and logs to Crashlytics. It
 * then shows at most one dialog per callback instance, on the static MainActivity or
 * SplashActivity reference, and only for requests to the app's API host.
 */
package com.talsaren.fanatikskor.service;

import android.support.annotation.NonNull;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.talsaren.fanatikskor.activities.MainActivity;
import com.talsaren.fanatikskor.activities.SplashActivity;
import com.talsaren.fanatikskor.service.response.FailResponse;
import com.talsaren.fanatikskor.utilities.ProgressDialogHelper;
import com.talsaren.fanatikskor.utilities.Utils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses implement only onSuccess; the response and failure handling are shared.
 */
public abstract class SuccessCallback<T> implements SuccessCallbackSimplifier<T> {

    /**
     * Marker message that lets onFailure tell a server-status failure raised by onResponse from a
     * network failure reported by Retrofit.
     */
    private String SERVER_ERROR = "ServerError";
    /**
     * The dialog currently shown by this instance. While it is non-null, further failures show
     * nothing; the button handlers reset it to null.
     */
    private MaterialDialog materialDialog;

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        try {
            // The body is converted to JSON and back so that any response type can be inspected
            // for the Status block. When the body is null, toJson gives "null" and fromJson
            // returns null. The field access on the next line then throws, the catch below logs
            // it, and processing continues to the status-code check.
            FailResponse failResponse = new Gson().fromJson(new Gson().toJson(response.body()), FailResponse.class);
            // Only the first validation message is shown. Returning here means neither onSuccess
            // nor onFailure runs for this response.
            if (failResponse.status != null && failResponse.status.ValidationErrorMessages != null && failResponse.status.ValidationErrorMessages.size() > 0) {
                ProgressDialogHelper.dismiss();
                Utils.showMaterialDialog("Bilgi", failResponse.status.ValidationErrorMessages.get(0));
                return;
            }
        } catch (Exception e) {
            Log.e("exception on response: ", e.toString());
        }

        // Only 500, 503 and 404 count as server failures. Any other code, such as 401, 400 or 200,
        // reaches onSuccess, and error responses arrive there with a null body.
        if (response.code() != 500 && response.code() != 503 && response.code() != 404) {
            onSuccess(response.body());
        } else {
            // The marker message makes onFailure choose the "server error" title instead of the
            // "connection error" text.
            onFailure(call, new Throwable(SERVER_ERROR));
        }
    }

    @Override
    public void onFailure(final Call<T> call, Throwable t) {
        // The progress dialog is dismissed first, so it closes even if building the error dialog
        // fails below.
        ProgressDialogHelper.dismiss();
        try {
            Crashlytics.log(Log.ASSERT, "error", t.toString());

            String title;
            String message;
            // For example, a 503 from onResponse arrives with message "ServerError" and gets the
            // server-error text. An IOException from Retrofit falls to the else branch and gets
            // the connection-error text.
            if (t != null && t.getMessage() != null && t.getMessage().equals(SERVER_ERROR)) {
                title = "Sunucu Hatası";
                message = "Lütfen daha sonra tekrar deneyin.";
            } else {
                title = "Bağlantı Hatası";
                message = "Lütfen internet bağlantınızı kontrol edip tekrar deneyin.";
            }
            // MainActivity is used only while its window has focus. Requests whose URL does not
            // contain the API host show no dialog in either branch.
            if (MainActivity.activity != null && MainActivity.activity.hasWindowFocus() && call.request().url().toString().contains("https://api.sports-app.example/")) {

                if (materialDialog == null) {
                    materialDialog = new MaterialDialog.Builder(MainActivity.activity)
                            .title(title)
                            .content(message)
                            .positiveText("Tamam")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Clearing the field after dismissing lets a later failure on
                                    // this same callback show a new dialog.
                                    materialDialog.dismiss();
                                    materialDialog = null;
                                }
                            }).show();
                }
            } else if (SplashActivity.activity != null && call.request().url().toString().contains("https://api.sports-app.example/")) {

                // On the splash screen, pressing OK finishes SplashActivity, so a failed startup
                // request ends that screen.
                if (materialDialog == null) {
                    materialDialog = new MaterialDialog.Builder(SplashActivity.activity)
                            .title(title)
                            .content(message)
                            .positiveText("Tamam")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    materialDialog = null;

                                    SplashActivity.activity.finish();
                                }
                            }).show();
                }
            }
        } catch (Exception e) {
            // This branch handles exceptions thrown while building the dialogs above, not the
            // original failure t. Only messages containing "unknownhost" lead to a retry dialog.
            if (e.toString().toLowerCase().contains("unknownhost")) {
                if (materialDialog == null) {
                    materialDialog = new MaterialDialog.Builder(SplashActivity.activity)
                            .title("Bağlantı Hatası")
                            .content("Lütfen internet bağlantınızı kontrol ediniz.")
                            .positiveText("Tekrar Dene")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Retry clears the field first and then calls
                                    // sendStartupRequests again on SplashActivity.
                                    materialDialog = null;
                                    SplashActivity.activity.sendStartupRequests();
                                }
                            }).show();
                }
            }

            // Both the original failure and the exception thrown while handling it are sent to
            // Crashlytics.
            Crashlytics.log(Log.ASSERT, "error", t.toString());
            Crashlytics.logException(e);
        }
    }

}
