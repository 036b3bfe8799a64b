/*
 * Static wrapper over the private "user_info" SharedPreferences file that stores the logged-in
 * user's fields and decides login state from the stored token. init must run before
 * saveUserEntity, clearUser, putStirng or the one-argument getStirng, since they use sp directly;
 * CheckLogin and the two-argument getStirng call init themselves.
 */
package com.cyvedor.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvedor.entity.UserBaseInfo_Entity;

public class UserServer
{
    private static final String FILE_NAME = "user_info";
    private static SharedPreferences sp;

    public static void init(Context context)
    {
        // Only the first context is used; later calls keep the existing instance.
        if (sp == null)
        {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public static void saveUserEntity(UserBaseInfo_Entity userinfo)
    {
        if (null != userinfo)
        {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putString("sex", userinfo.getSex());
            editor.putString("mobile", userinfo.getMobile());
            editor.putString("birthday", userinfo.getBirthday());
            editor.putString("pic", userinfo.getPic());
            editor.putString("userid", userinfo.getUserid());
            editor.putString("username", userinfo.getUsername());
            editor.putString("token", userinfo.getToken());
            editor.putString("vip", userinfo.getVip());
            editor.putString("address", userinfo.getAddress());
            editor.putString("city", userinfo.getCity());
            editor.putString("qianmin", userinfo.getQianmin());
            // commit writes synchronously, so the values are stored when the method returns.
            editor.commit();
        }
    }

    public static void clearUser()
    {
        sp.edit().clear().commit();
    }

    public static String getStirng(String key)
    {
        // A missing key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public static String getStirng(String key, Context context)
    {
        init(context);
        return sp.getString(key, "");
    }

    public static void putStirng(String key, String value)
    {
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean CheckLogin(Context context)
    {
        boolean result = false;
        if (sp == null)
        {
            init(context);

        }
        if ((getStirng("token") != null || getStirng("userid") != null))
        {

            // The result rests on the token length: an absent token reads as "" and gives false,
            // and only a token longer than 10 characters counts as logged in.
            if (getStirng("token") != null && getStirng("token").length() > 10) // 避免异常情况
            {

                result = true;
            }
        }



        return result;
    }
}
