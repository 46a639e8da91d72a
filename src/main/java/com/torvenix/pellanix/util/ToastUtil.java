/*
 * Shows short messages as toasts. Plain text reuses one shared Toast, so a new call replaces the
 * text of the current toast instead of queuing another; a second shared Toast shows a custom
 * layout. The positional variants set gravity on the shared instance, and that gravity stays for
 * later calls, including showToast and showToastRes, until another positional call changes it.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.apks.btgame.R;

public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context,String text){
        if(toast == null){
            // Built from the application context so the static field does not hold an activity;
            // the LONG duration chosen here applies to every later reuse.
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG);
        }else{
            toast.setText(text);
        }
        toast.show();
    }

    private static Toast customToast;

    public static void showCustomToast(Context context,String text){
        if(customToast == null){
            customToast = new Toast(context.getApplicationContext());
        }
        // A fresh view is inflated on every call and replaces the previous one on the reused
        // toast.
        View view = View.inflate(context.getApplicationContext(), R.layout.view_toast, null);
        TextView errExceptionText = (TextView) view.findViewById(R.id.id_tv_toast_networkErr_content);
        errExceptionText.setText(text);
        customToast.setGravity(17, 0, 0);
        customToast.setView(view);
        customToast.show();
    }

    public static void showToastRes(Context context, @StringRes int stringRes){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),stringRes,Toast.LENGTH_LONG);
        }else{
            toast.setText(context.getString(stringRes));
        }
        toast.show();
    }

    public static void showToastBottom(Context context,String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG);
        }else{
            toast.setText(text);
        }
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    public static void showToastTop(Context context,String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG);
        }else{
            toast.setText(text);
        }
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    public static void showToastCenter(Context context,String text){

        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG);

        }else{
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastLeft(Context context,String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG);
        }else{
            toast.setText(text);
        }
        toast.setGravity(Gravity.LEFT, 0, 0);
        toast.show();
    }

    public static void showToastRight(Context context,String text){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),text,Toast.LENGTH_LONG);
        }else{
            toast.setText(text);
        }
        toast.setGravity( Gravity.RIGHT, 0, 0);
        toast.show();
    }

    /**
     * Only drops the reference; a toast already on screen keeps showing, and the next show call
     * builds a new one. Although these are instance methods, they clear static fields shared by
     * every caller.
     */
    public void cancelToast(){
        toast = null;
    }
    public void cancelCustomToast(){
        customToast = null;
    }
}
