/*
 * Shows a bottom DialogPlus sheet with photo-taking, album, optional cloud-album and cancel
 * options and forwards each tap to one listener interface. The constructor finds the four text
 * views in the holder layout and attaches click handlers that check the listener at tap time. The
 * cloud-album row is shown and wired only when the constructor flag is true. None of the handlers
 * close the dialog, so the listener must call dismiss when needed.
 */
package com.ellalin.buyer.ui.customdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.widget.dialogplus.DialogPlus;
import com.ellalin.android.widget.dialogplus.ViewHolder;
import com.ellalin.buyer.R;

/**
 * 底下弹出式菜单
 */
public class SelectAlbumDialog {

    private DialogPlus mDialog;
    private final TextView mPhotoGraph;
    private final TextView mPhotoAlbum;
    private final TextView mCloudAlbum;
    private final TextView mCancel;

    public SelectAlbumDialog(Context context, boolean isShowCloudAlbum) {
        mDialog = DialogPlus.newDialog(context)
                .setGravity(Gravity.BOTTOM)
                .setContentHolder(new ViewHolder(R.layout.dialog_emp_selectpicture))
                .create();

        mPhotoGraph = (TextView) mDialog.getHolderView().findViewById(R.id.dialog_photograph);
        mPhotoAlbum = (TextView) mDialog.getHolderView().findViewById(R.id.dialog_tophotoalbum);
        mCloudAlbum = (TextView) mDialog.getHolderView().findViewById(R.id.dialog_tocloudalbum);
        mCancel = (TextView) mDialog.getHolderView().findViewById(R.id.dialog_cancel);

        // Each handler reads the listener at click time, so a listener set after construction
        // still receives taps, and taps with no listener do nothing.
        mPhotoGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogItemClickListener) {
                    mOnDialogItemClickListener.OnPhotoGraphClick(v);
                }
            }
        });
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogItemClickListener) {
                    mOnDialogItemClickListener.OnPhotoAlbumClick(v);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnDialogItemClickListener) {
                    mOnDialogItemClickListener.OnCancelClick(v);
                }
            }
        });

        // With the flag false the cloud row is hidden and gets no click handler, so
        // OnCloudAlbumClick is never called.
        if (isShowCloudAlbum) {
            mCloudAlbum.setVisibility(View.VISIBLE);
            mCloudAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnDialogItemClickListener) {
                        mOnDialogItemClickListener.OnCloudAlbumClick(v);
                    }
                }
            });
        } else {
            mCloudAlbum.setVisibility(View.GONE);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Shared by every option handler; setting it again replaces the previous listener.
     */
    private OnDialogItemClickListener mOnDialogItemClickListener;

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.mOnDialogItemClickListener = listener;
    }

    /**
     * Each method receives the tapped view and matches one option row.
     */
    public interface OnDialogItemClickListener {
        void OnPhotoGraphClick(View v);

        void OnPhotoAlbumClick(View v);

        void OnCloudAlbumClick(View v);

        void OnCancelClick(View v);
    }

}
