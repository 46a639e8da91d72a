/*
 * Connects a VipPrivilegeActivity to its inflated layout. bind looks up seventeen required views
 * by resource id, casts each one to its field's type and assigns it to the activity. It then
 * attaches click listeners to five more views, and each listener forwards to one of the activity's
 * handler methods. The returned ViewBinding remembers those five clickable views, so unbind can
 * later null the activity's view fields and detach the listeners. bind must run after the layout
 * exists in source, and the result can be unbound only once.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

/**
 * The type bound lets subclasses of the activity reuse this binder, but the laid-out views must
 * still match the declared field types or the casts fail.
 */
public class VipPrivilegeActivity$$ViewBinder <T extends VipPrivilegeActivity>
    implements ViewBinder<T>{
    /**
     * Each lookup passes a description that names the field or method. A missing id or a wrong
     * view type therefore fails at once with that text, instead of leaving a null field that
     * crashes later.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so that each clickable view can be recorded on it as its listener is
        // attached.
        ViewBinding<T> unbinder=createBinding(target);
        // findRequiredView fails when the id is absent from source. castView then checks the view
        // against the field's class, for example an ImageView for userinfos_icon.
        target.userinfosIcon=((ImageView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.userinfos_icon,"field 'userinfosIcon'"),
                R.id.userinfos_icon,"field 'userinfosIcon'")));
        target.privileName=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_privile_name,"field 'privileName'"),
                R.id.txt_privile_name,"field 'privileName'")));
        target.privileBmbean=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_privile_bmbean,"field 'privileBmbean'"),
                R.id.txt_privile_bmbean,"field 'privileBmbean'")));
        target.privileGrade=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_privile_grade,"field 'privileGrade'"),
                R.id.txt_privile_grade,"field 'privileGrade'")));
        target.privileMoney=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_privile_money,"field 'privileMoney'"),
                R.id.txt_privile_money,"field 'privileMoney'")));
        target.recyclerView=((RecyclerView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.recycler_view,"field 'recyclerView'"),
                R.id.recycler_view,"field 'recyclerView'")));
        target.seekBar=((SeekBar)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.vip_seek_bar,"field 'seekBar'"),
                R.id.vip_seek_bar,"field 'seekBar'")));
        target.vipGradetwo=((ImageView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.iv_vipgrade_two,"field 'vipGradetwo'"),
                R.id.iv_vipgrade_two,"field 'vipGradetwo'")));
        target.vipGradeone=((ImageView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.iv_vipgrade_one,"field 'vipGradeone'"),
                R.id.iv_vipgrade_one,"field 'vipGradeone'")));
        target.vipGradefree=((ImageView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.iv_vipgrade_free,"field 'vipGradefree'"),
                R.id.iv_vipgrade_free,"field 'vipGradefree'")));
        target.vipIntegralone=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_vipintegral_one,"field 'vipIntegralone'"),
                R.id.txt_vipintegral_one,"field 'vipIntegralone'")));
        target.vipIntegraltwo=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_vipintegral_two,"field 'vipIntegraltwo'"),
                R.id.txt_vipintegral_two,"field 'vipIntegraltwo'")));
        target.vipIntegralfree=((TextView)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.txt_vipintegral_free,"field 'vipIntegralfree'"),
                R.id.txt_vipintegral_free,"field 'vipIntegralfree'")));
        target.offlineView=((LinearLayout)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.id_bab_activity_mybill_offline,"field 'offlineView'"),
                R.id.id_bab_activity_mybill_offline,"field 'offlineView'")));
        target.emptyView=((LinearLayout)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.id_bab_activity_mybill_emptyView,"field 'emptyView'"),
                R.id.id_bab_activity_mybill_emptyView,"field 'emptyView'")));
        target.relat_view=((RelativeLayout)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.relat_view,"field 'relat_view'"),
                R.id.relat_view,"field 'relat_view'")));
        target.progressBar=((CommonProgressBar)
            (finder.castView((View)
                finder.findRequiredView(source,R.id.id_cpb_activity_mybill_progressBar,"field 'progressBar'"),
                R.id.id_cpb_activity_mybill_progressBar,"field 'progressBar'")));
        // One local is reused for all five click targets. Each view is stored on the binding
        // before the next lookup overwrites the local.
        View view;
        view=(View) finder.findRequiredView(source,R.id.id_ib_fragment_slidingPage_back,"method 'onClick'");
        unbinder.clickBack=view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap on back reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View p0){
            target.onClick(p0);}
        });
        view=(View) finder.findRequiredView(source,R.id.txt_archarge,"method 'bmrearge'");
        unbinder.clickRecharge=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View p0){
            target.bmrearge(p0);}
        });
        view=(View) finder.findRequiredView(source,R.id.bm_app_bmcrad,"method 'myBmcard'");
        unbinder.clickBmCard=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View p0){
            target.myBmcard(p0);}
        });
        // The retry view forwards to onclick, which is a different method from the onClick used
        // for the back button; the two names differ only in case.
        view=(View) finder.findRequiredView(source,R.id.id_tv_defaultPage_noConnectNetwork_reTry,"method 'onclick'");
        unbinder.clickRetry=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View p0){
            target.onclick(p0);}
        });
        view=(View) finder.findRequiredView(source,R.id.txt_introduce,"method 'introduce'");
        unbinder.clickIntroduce=view;
        view.setOnClickListener(new DebouncingOnClickListener(){
        @Override
        public void doClick(View p0){
            target.introduce(p0);}
        });
    // Only this object can undo the binding, so the caller must keep it.
    return(unbinder);}

    /**
     * Overridable factory: a subclass can return its own ViewBinding that clears extra fields in
     * unbindViews.
     */
    protected ViewBinding<T> createBinding(T target){
        return new ViewBinding<T>(target);
    }
    /**
     * Holds the activity until unbind, plus the five views whose listeners bind installed. The
     * click fields are package-private so that bind can fill them directly.
     */
    protected static class ViewBinding<T extends VipPrivilegeActivity>implements Unbinder{
        View clickBack;
        View clickRecharge;
        View clickBmCard;
        View clickRetry;
        View clickIntroduce;
        private T target;
    protected ViewBinding(T target){
        this.target=target;}
        @Override
        public final void unbind(){
            if(target == null){
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.unbindViews(target);
            target=null;
        }
    /**
     * Nulls the seventeen fields that bind assigned, then removes the five click listeners, so a
     * later click can no longer call into the activity after unbind.
     */
    protected void unbindViews(T target){
                target.userinfosIcon=null;
                target.privileName=null;
                target.privileBmbean=null;
                target.privileGrade=null;
                target.privileMoney=null;
                target.recyclerView=null;
                target.seekBar=null;
                target.vipGradetwo=null;
                target.vipGradeone=null;
                target.vipGradefree=null;
                target.vipIntegralone=null;
                target.vipIntegraltwo=null;
                target.vipIntegralfree=null;
                target.offlineView=null;
                target.emptyView=null;
                target.relat_view=null;
                target.progressBar=null;
                clickBack.setOnClickListener(null);
                clickRecharge.setOnClickListener(null);
                clickBmCard.setOnClickListener(null);
                clickRetry.setOnClickListener(null);
                clickIntroduce.setOnClickListener(null);
    }
    }
}
