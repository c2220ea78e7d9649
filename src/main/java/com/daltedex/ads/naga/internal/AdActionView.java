/*
 * A frame layout that turns taps on ad views into calls on an action handler and ties one progress
 * button to an action controller. performAction forwards to actionHandler when one is set, and
 * resumeAction forwards only when that handler is a ResumableActionHandler. bindProgressButton
 * installs a click listener that chooses between the detail path and the plain action, then
 * creates and binds the controller; onDetachedFromWindow releases it. adData and session must be
 * assigned before bindProgressButton runs, since both go into the controller and adData is read on
 * every click.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.daltedex.ads.naga.core.view.video.VideoView;
import com.daltedex.ads.naga.core.view.widget.ProgressButton;

public class AdActionView extends FrameLayout {

    public int state;
    public Context context;

    public VideoView videoView;
    public AdData3 adData;
    public AdContext session;
    public ActionHandler actionHandler;
    public ActionController actionController;

    public AdActionView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Any view passed here calls performAction on click, which replaces that view's earlier click
     * listener.
     */
    public void bindClick(View target) {
        target.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                performAction();
            }
        });
    }

    public void performAction() {
        if (actionHandler != null) {
            actionHandler.onAction();
        }
    }

    /**
     * Does nothing when the handler is null or is not resumable.
     */
    public void resumeAction() {
        if (actionHandler instanceof ResumableActionHandler) {
            ResumableActionHandler handler = (ResumableActionHandler) actionHandler;
            handler.resume();
        }
    }

    public void bindProgressButton(final ProgressButton button) {
        // Checking for an existing controller limits binding to one button per view, so a later
        // call is ignored even with a different button.
        if (button != null && actionController == null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action types 1 to 3 with a detail url go through the action controller.
                    AdInfo info = adData.info;
                    int type = info.actionType;
                    // For example, type 2 with a non-empty detailUrl calls onDetailAction and then
                    // showDetails. Type 0, type 4 or an empty url falls through to performAction.
                    if (type > 0 && type <= 3 && !TextUtils.isEmpty(info.detailUrl)) {
                        if (actionHandler != null) {
                            actionHandler.onDetailAction();
                        }
                        if (actionController != null) {
                            actionController.showDetails(button);
                        }
                    } else {
                        performAction();
                    }
                }
            });
            // The controller is created only after the listener is installed, and the listener
            // checks it for null before use.
            actionController = new ActionController(context, session, adData);
            actionController.bind(button);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After release the field still holds the controller, so a later bindProgressButton call
        // on this view does nothing.
        if (actionController != null) {
            actionController.release();
        }
    }

    public AdActionView getSelf() {
        return this;
    }
}
