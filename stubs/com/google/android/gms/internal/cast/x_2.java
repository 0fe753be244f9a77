package com.google.android.gms.internal.cast;

import android.content.Context;
import android.widget.ImageView;

import castframework.CastContext;

import castui.UIController;

import com.google.android.gms.cast.MediaInfo;

import images.PosterImage;

import media.RemoteMediaClient;

import picker.PickHints;

/** Stand-in for the Cast SDK's renamed image binding: the options' image picker chooses the image (picked); the view shows the placeholder. */
public final class x_2 extends UIController {
    public final ImageView v;
    public final Context context;
    public final PickHints hints;
    public final int placeholder;
    public PosterImage picked;

    public x_2(ImageView view, Context context, PickHints hints, int placeholder, Object loadingView, Object listener) {
        this.v = view;
        this.context = context;
        this.hints = hints;
        this.placeholder = placeholder;
    }

    @Override
    public void update(RemoteMediaClient client) {
        MediaInfo info = client != null ? client.getMediaInfo() : null;
        CastContext castContext = CastContext.sharedInstance;
        picked = info != null && info.metadata != null && castContext != null
                ? castContext.options.mediaOptions.imagePicker.pick(info.metadata, hints)
                : null;
        v.setImageResource(placeholder);
    }

    /** The view shown until the image arrives (y) and the holder told once it is shown (A). */
    public android.view.View y;
    public app.compat.MultiTypeHolder A;
}
