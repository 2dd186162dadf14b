/*
 * Shows a prompt offering to download the client app, with wording chosen by the device locale,
 * and reads a package's signing certificate bytes. a(Activity, t) asks the private locale check,
 * picks the strings, then wires the positive button to c with the activity and the negative button
 * to b with the listener. a(Context, String) is independent of the dialog and returns the first
 * non-null signature of the named package, or null.
 */
package com.sina.weibo.sdk.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.t;

import java.util.Locale;

public final class d {
    public static void a(final Activity activity, final t listener) {
        boolean isChineseLocale = a(activity.getApplicationContext());
        String str = "";
        String str2 = "";
        String str3 = "";
        String str4 = "";
        String str5 = "";

        // English text is used for every non-Chinese locale; in the Chinese branch only the
        // message gets text, and the title and button labels stay empty strings.
        if (!isChineseLocale) {
            str5 = "Notice";
            str = "Download Later";
            str2 = "Download Now";
            str3 = "Sina Weibo client is not installed, download now?";
        } else {
            str5 = "";
            str = "";
            str2 = "";
            str3 = "未安装微博客户端，是否现在去下载？";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(str3);
        builder.setTitle(str5);
        builder.setPositiveButton(str2, new c(activity));
        builder.setNegativeButton(str, new b(listener));
        builder.create().show();
    }

    // 判断当前语言环境是否为中文，读取失败时按中文处理
    private static boolean a(Context context) {
        boolean bRet = true;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            // Exact Locale equality: zh_CN, zh_TW and plain zh match, but zh_HK or en_US match
            // none of the four and give false.
            if (!Locale.CHINA.equals(locale)
                    && !Locale.CHINESE.equals(locale)
                    && !Locale.SIMPLIFIED_CHINESE.equals(locale)
                    && !Locale.TAIWAN.equals(locale)) {
                bRet = false;
            }
        } catch (Exception e) {
        }
        return bRet;
    }

    public static byte[] a(Context context, String packageName) {
        try {

            // A package that isn't installed throws NameNotFoundException, which is caught below
            // and gives null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
            // Returns on the first non-null signature, so only one certificate is ever returned;
            // an empty signature array falls through to null.
            for (int i = 0; i < packageInfo.signatures.length; i++) {
                byte[] signature = null;
                signature = packageInfo.signatures[i].toByteArray();
                if (null == signature) {
                    continue;
                }
                return signature;

            }

        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        return null;
    }
}
