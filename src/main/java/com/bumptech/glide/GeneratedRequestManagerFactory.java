/*
 * Swaps Glide's default request manager for ImageRequestManager, so managers obtained through
 * Glide have the app's subclass type.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.image.request.ImageRequestManager;

/**
 * Generated with GeneratedAppGlideModuleImpl (see there): every request manager Glide hands out is
 * an ImageRequestManager, whose builders and options are the app.image.request types.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments pass through unchanged; the retriever decides when to call this.
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
