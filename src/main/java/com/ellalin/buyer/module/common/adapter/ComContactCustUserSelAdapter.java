/*
 * Binds User rows showing avatar, name, optional job and phone. A marker is shown on the row whose
 * ID equals userId. Tapping a row reports the user to the SelCallBack. It then moves the marker to
 * that user and refreshes the list, but only when a callback is set.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ellalin.android.common.adapter.CommonAdapter;
import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;

import java.util.List;

public class ComContactCustUserSelAdapter extends CommonAdapter<User> {

    private String userId;

    /**
     * Empty input is ignored, so this method cannot clear an existing selection; a real ID
     * triggers a refresh.
     */
    public void setUserId(String userId){
        if(!TextUtils.isEmpty(userId)){
            this.userId=userId;
            notifyDataSetChanged();
        }
    }

    public ComContactCustUserSelAdapter(Context context, List<User> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final User user) {
        ImageView imageView = (ImageView) holder.getView(R.id.cir_header_img);
        // Without an image URL the default drawable is set directly; otherwise the loader shows
        // that drawable as its placeholder.
        if (TextUtils.isEmpty(user.getHeadImg())) {
            imageView.setImageResource(R.drawable.default_recent);
        }else{
            InfinityImageLoader.share().displayUserImage(user.getHeadImg(), imageView, R.drawable.default_recent);
        }
        holder.setText(R.id.tv_name,user.getUserName());

        // The job is shown in parentheses, or as empty text so a recycled row does not keep an old
        // value.
        if(TextUtils.isEmpty(user.getJobName())){
            holder.setText(R.id.tv_job,"");
        }else{
            holder.setText(R.id.tv_job,"("+user.getJobName()+")");
        }

        holder.setText(R.id.tv_tel,user.getPhone());


        View rightIv=holder.getView(R.id.right_iv);
        // INVISIBLE rather than GONE keeps the marker's space, so rows stay aligned whether or not
        // they are selected.
        if(TextUtils.isEmpty(userId)||!userId.equals(user.getUserID())){
            rightIv.setVisibility(View.INVISIBLE);
        }else{
            rightIv.setVisibility(View.VISIBLE);
        }



        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is told first, then the selection moves and the list redraws. With
                // no callback set, a tap changes nothing.
                if(callBack!=null){
                    callBack.selUser(user);
                    userId=user.getUserID();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private SelCallBack callBack;

    public void setSelCallBack(SelCallBack callBack){
        this.callBack=callBack;
    }

    public interface SelCallBack{
        void selUser(User user);
    }
}
