/*
 * Renders a list of login options as clickable text tiles, choosing the background, label and text
 * style from each option's type string and reporting the tapped type to a listener. The list and
 * listener come from the constructor. The context used for text styles is captured in
 * onCreateViewHolder, so binding relies on a holder having been created first. A manifest meta
 * value can swap some backgrounds for regional variants after the generic choice is made. Taps
 * pass through a shared double-click check before they reach the listener.
 */
package com.app.login_ky.ui.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.commom_ky.entity.config.SDKConfigBean;
import com.app.commom_ky.holder.SupportLayoutHolder;
import com.app.commom_ky.utils.MetaUtils;
import com.app.commom_ky.utils.NoDoubleClickUtils;
import com.app.commom_ky.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginWayAdapter extends RecyclerView.Adapter<LoginWayAdapter.ViewHolder> {
    /**
     * The initializer is replaced by the constructor argument, so a null list makes getItemCount
     * throw a NullPointerException.
     */
    private List<SDKConfigBean.SupportLoginBean> loginWays = new ArrayList<>();
    private OnWayClickListener listener;
    /**
     * Reassigned on every onCreateViewHolder call and read by setTextAppearance while binding.
     */
    Context context;
    /**
     * Only the account option reads this: 1001 selects the login title, and any other value
     * selects the binding label.
     */
    int loginType;

    public LoginWayAdapter(int loginType ,SupportLayoutHolder holder, List<SDKConfigBean.SupportLoginBean> loginWays, OnWayClickListener listener) {
        // The caller's list is kept as given, not copied here, so later changes to it show up only
        // after the adapter is notified.
        this.loginWays = loginWays;
        this.listener = listener;
        this.loginType = loginType;
    }

    @Override
    public int getItemCount() {
        return loginWays.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context =  parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtils.getLayoutId("ky_adapter_login_way_item"), null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the click listener below, so a tap reports the type bound at this position.
        SDKConfigBean.SupportLoginBean loginWay = loginWays.get(position);

        for (int i = 0; i < loginWays.size(); i++) {
            String type = loginWays.get(i).getType();
            if (TextUtils.equals(type,"huawei")){
            }
        }
        // Types are compared with TextUtils.equals, which accepts null; an unknown or null type
        // matches no branch, so a recycled view keeps the background and text from its earlier
        // binding.
        if (TextUtils.equals(loginWay.getType(), "account")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_email_login_selector"));
            if (loginType == 1001){
                holder.iconView.setText(ResourceUtils.getStringId("ky_login_account_title_2"));
            }else {
                holder.iconView.setText(ResourceUtils.getStringId("ky_account_binding"));
            }
            holder.iconView.setTextAppearance(this.context, ResourceUtils.getStyleId("tab_account_style"));
        } else if (TextUtils.equals(loginWay.getType(), "mobile")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_gc_login_selector"));
        } else if (TextUtils.equals(loginWay.getType(), "guest")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_guest_login_selector"));
            holder.iconView.setText(ResourceUtils.getStringId("ky_login_guest_title"));
            holder.iconView.setTextAppearance(this.context, ResourceUtils.getStyleId("tab_guest_newstyle"));
        } else if (TextUtils.equals(loginWay.getType(), "naver")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_naver_login_selector"));
        } else if (TextUtils.equals(loginWay.getType(), "line")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_line_login_selector"));
        } else if (TextUtils.equals(loginWay.getType(), "twitter")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_twitter_login_selector"));
        } else if (TextUtils.equals(loginWay.getType(), "facebook")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_facebook_login_selector"));
        } else if (TextUtils.equals(loginWay.getType(), "google")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_google_login_selector"));
        } else if (TextUtils.equals(loginWay.getType(), "huawei")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_huawei_login_selector"));

        } else if (TextUtils.equals(loginWay.getType(), "logout")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_change_login_selector"));
            holder.iconView.setText(ResourceUtils.getStringId("change_account_content"));
            holder.iconView.setTextAppearance(this.context, ResourceUtils.getStyleId("tab_quit_style"));

        } else if (TextUtils.equals(loginWay.getType(), "preamble_code")){
            holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_preamble_code_login_selector"));
            holder.iconView.setText(ResourceUtils.getStringId("ky_login_preamble_code"));
            holder.iconView.setTextAppearance(this.context, ResourceUtils.getStyleId("tab_guest_style"));
        }

        // The meta key is used exactly as spelled. Switching on a String dereferences it, so a
        // missing meta value that comes back null would throw here.
        String country = MetaUtils.getMetaValue(holder.itemView.getContext(), "conutry");
        switch (country){
            // For example, with value th and type guest, the guest background chosen above is
            // replaced by its th variant while the text and style stay unchanged. Other country
            // codes keep the generic drawables.
            case "th":{
                if (TextUtils.equals(loginWay.getType(), "account")){
                    holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_email_login_selector_th"));
                }else if (TextUtils.equals(loginWay.getType(), "huawei")){
                    holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_huawei_login_selector_th"));
                } else if (TextUtils.equals(loginWay.getType(), "facebook")){
                    holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_facebook_login_selector_th"));
                } else if (TextUtils.equals(loginWay.getType(), "guest")){
                    holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_guest_login_selector_th"));
                } else if (TextUtils.equals(loginWay.getType(), "mobile")){
                    holder.iconView.setBackgroundResource(ResourceUtils.getDrawableId("ky_gc_login_selector_th"));
                }

            }
        }

        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap judged to be a double click is dropped before the listener sees it.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // With no listener, taps do nothing.
                if (listener != null) {
                    listener.onWayClicked(loginWay.getType());
                }
            }
        });
    }

    /**
     * Holds the single TextView that serves as both the icon background and the label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView iconView;
        public ViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(ResourceUtils.getViewId("login_way_img_icon"));
        }
    }

    /**
     * Receives the type string of the tapped option, such as account or guest.
     */
    public interface OnWayClickListener {
        void onWayClicked(String way);
    }


}
