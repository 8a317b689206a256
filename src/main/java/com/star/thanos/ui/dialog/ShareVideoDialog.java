/*
 * Share dialog for one piece of content, storing its id and the share place on top of the base
 * menu, click routing and dismissal.
 */
package com.star.thanos.ui.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ShareVideoDialog extends ShareDialogBase {


    private String contentId;

    public ShareVideoDialog(@NonNull Activity mActivity, String contentId, String sharePlace) {
        super(mActivity);
        this.contentId = contentId;
        // sharePlace is inherited, so it is set only after the base constructor has inflated and
        // bound the menu.
        this.sharePlace = sharePlace;
    }

    @Override
    public void startShare() {
    }

    @Override
    public void reportClick() {
    }

}
