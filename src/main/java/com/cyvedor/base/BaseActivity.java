/*
 * Base activity for the app's screens: it runs xUtils view injection on create and shows a custom
 * bottom toast with an icon and text. It also keeps dialog fields, shows a bottom popup while the
 * activity window is half transparent (restored when the popup closes), and makes the status bar
 * translucent. Its remaining helpers read the status bar height through reflection and inflate
 * retry and loading views.
 */
package com.cyvedor.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.cyvedor.dialog.BottomDialog;
import com.cyvedor.util.ScreenUtil;
import com.cyvedor.vr_game.R;

import java.lang.reflect.Field;

public class BaseActivity extends FragmentActivity {

    protected AlertDialog tDialog = null;
    protected BottomDialog menuWindow;
    /**
     * Static, so one toast is shared by every BaseActivity instance and a new hint replaces the
     * view of the previous one.
     */
    private static Toast toast;// 提示框
    protected Dialog mDialog = null;
    protected AlertDialog multiDialog = null;
    private Context mContext;
    public int requestCode = 0;
    protected String mPageName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs xUtils annotation injection on this activity whenever a subclass calls
        // super.onCreate.
        ViewUtils.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Inflates toast_normal, fills its icon and text, then shows it at the bottom, offset by 55
     * passed through dip2px.
     */
    protected void showHint(String hintStr,int res) {
        View view = LayoutInflater.from(BaseActivity.this).inflate(
                R.layout.toast_normal, null);
        TextView txtInfo = (TextView) view.findViewById(R.id.txt_info);
        ImageView ivIcon = (ImageView)view.findViewById(R.id.toast_icon);
        ivIcon.setImageResource(res);
        txtInfo.setText(hintStr);
        // The Toast is created once with the application context, so it holds no activity, and
        // reused after that. Later calls only reset gravity, duration and view.
        if (toast != null) {
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getInstants().dip2px(this,55));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } else {
            toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.getInstants().dip2px(this, 55));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void reLogin(){

    }
    //dialog 部分
    protected void showTipDialog(String msg, String closeStr) {
        if (tDialog != null) {
            tDialog.dismiss();
            tDialog = null;
        }
    }

    protected void showRequestDialog(){
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    protected void hideRequestDialog(){
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    //底部弹出框
    protected void showBottomDialog(View view){
        // Sets the activity window to half opacity before the popup appears; the dismiss listener
        // set below puts it back to 1.
        backgroundAlpha((float) 0.5);
        menuWindow = new BottomDialog(this);
        //显示窗口
        menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        // Each call creates a new BottomDialog and its own listener, so every dismissal restores
        // full opacity.
        menuWindow.setOnDismissListener(new menuDismissListener());
    }
    //消失监听
    public class menuDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha((float) 1);
        }

    }
    //设置蒙版透明度
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha is the opacity of the whole activity window: 0.5 makes it half transparent and
        // 1 makes it opaque. The change only applies once setAttributes is called, and
        // FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);

    }
    /**
     * When type is true the two-argument BottomDialog constructor is used; when false it behaves
     * like the single-argument overload.
     */
    protected void showBottomDialog(View view, boolean type){
        backgroundAlpha((float) 0.5);
        if(type) {
            menuWindow = new BottomDialog(this, type);
        }else{
            menuWindow = new BottomDialog(this);
        }
        //显示窗口
        menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        menuWindow.setOnDismissListener(new menuDismissListener());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses only a dialog that is still showing, so its window is not left attached after
        // the activity is gone.
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }



    public void setStatusBar(){
        // 设置状态栏 透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Reads the status_bar_height id from the internal R$dimen class by reflection and turns it
     * into pixels. Any failure, such as a missing class or field, is printed and 0 is returned.
     */
    public int getStatusBarHeight() {
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID，再根据资源ID获取尺寸值
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight1 = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight1;
    }

    /**
     * Both the image and the text get the same listener, so tapping either one retries; the view
     * is inflated without a parent, so the caller must attach it.
     */
    public View getLoadingFailView(Context ct, View.OnClickListener click) {
        View TempFailview = LayoutInflater.from(ct).inflate(R.layout.not_network_fail, null);
        ImageView network_break_img = (ImageView) TempFailview.findViewById(R.id.network_break_img);
        TextView network_break_tv = (TextView) TempFailview.findViewById(R.id.network_break_tv);
        network_break_img.setOnClickListener(click);/// 点击重试
        network_break_tv.setOnClickListener(click);/// 点击重试
        return TempFailview;
    }

    /**
     * The click argument is not used; this only inflates loading_fail.
     */
    public View getLoadingView(Context ct, View.OnClickListener click) {
        return LayoutInflater.from(ct).inflate(R.layout.loading_fail, null);
    }

}
