/*
 * Builds every dialog from the common layout through one private show method, which first closes
 * any dialog it still holds, then fills the title, three content lines and two buttons, and keeps
 * the new dialog as the one dismiss will close. Lines left out or empty are hidden.
 */
package com.torveren.likeguess.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torveren.likeguess.R;

import app.ads.AdmobManager;

/**
 * The game's dialogs, all on one layout: a title, up to three lines of text and two buttons. Only
 * one dialog is shown at a time; dismiss closes it.
 */
public class DialogHelper {

    /**
     * Created eagerly; its dialog field is shared by all callers, which is what limits the screen
     * to one dialog.
     */
    private static final DialogHelper instance = new DialogHelper();

    private Dialog dialog;

    public static DialogHelper getInstance() {
        return instance;
    }

    public void showConfirmDialog(Activity activity, String content, View.OnClickListener cancelListener,
                                  View.OnClickListener okListener) {
        // Only one content line is given; show passes null for the other two, so they are hidden.
        show(activity, null, new String[]{content}, activity.getString(R.string.cancel), cancelListener,
                activity.getString(R.string.ok), okListener);
    }

    /**
     * With showInterstitial true an interstitial ad is shown along with the dialog.
     */
    public void showResultDialog(Activity activity, String title, String content1, String content2, String content3,
                                 String btn1Text, View.OnClickListener l1, String btn2Text, View.OnClickListener l2,
                                 boolean showInterstitial) {
        show(activity, title, new String[]{content1, content2, content3}, btn1Text, l1, btn2Text, l2);
        if (showInterstitial) {
            AdmobManager.showInterstitial(activity, false);
        }
    }

    public void showChoiceDialog(Activity activity, String msg, String text1, View.OnClickListener l1,
                                 String text2, View.OnClickListener l2) {
        show(activity, null, new String[]{msg}, text1, l1, text2, l2);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field keeps a second dismiss, or the one at the start of show, from
            // touching a closed dialog.
            dialog = null;
        }
    }

    private void show(Activity activity, String title, String[] contents, String btn1Text, View.OnClickListener l1,
                      String btn2Text, View.OnClickListener l2) {
        dismiss();
        Dialog d = new Dialog(activity);
        d.setContentView(R.layout.dialog_common);
        // Not cancelable: back or an outside tap doesn't close it, so the player has to use a
        // button.
        d.setCancelable(false);
        setText(d, R.id.tv_dialog_title, title);
        int[] contentIds = {R.id.tv_dialog_content1, R.id.tv_dialog_content2, R.id.tv_dialog_content3};
        for (int i = 0; i < contentIds.length; i++) {
            // contents may have fewer than three entries; missing ones become null and their views
            // are hidden, e.g. a one-entry array hides lines two and three.
            setText(d, contentIds[i], i < contents.length ? contents[i] : null);
        }
        // A null title or button text hides that view too; the listener is set either way.
        setText(d, R.id.btn_dialog_left, btn1Text).setOnClickListener(l1);
        setText(d, R.id.btn_dialog_right, btn2Text).setOnClickListener(l2);
        dialog = d;
        d.show();
    }

    /** An empty text hides its view. */
    private static TextView setText(Dialog d, int id, String text) {
        TextView view = d.findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }
}
