/*
 * Shows a dialog that loads the image at the URL passed to the constructor into its layout's image
 * view when the dialog is created.
 */
package com.app.login_ky.ui.dialog;

import ky.common.image.loader.ImageLoader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.app.commom_ky.utils.ResourceUtils;

public class VipImageDialog extends Dialog {
    /**
     * Read only in onCreate, where it is handed to the loader.
     */
    String imageUrl;

    public VipImageDialog(Context context,String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId("ky_activity_vip"));
        ImageView imageView = findViewById(ResourceUtils.getViewId("ky_img"));
        ImageLoader loader = new ImageLoader();
        loader.loadImage(imageView, imageUrl, false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Swallow the back key so the dialog cannot be dismissed with it
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        // Every other key returns false without calling the superclass handler.
        return false;
    }
}
