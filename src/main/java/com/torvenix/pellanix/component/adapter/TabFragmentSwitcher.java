/*
 * Switches fragments in one container when a RadioGroup selection changes, with a slide animation
 * whose direction follows the tab order. Child i of the group maps to fragments.get(i); the
 * constructor adds only fragment 0, others are added on first selection and then shown or hidden.
 * selectedIndex is static, so all instances share it, and both the animation direction and
 * getCurrentFragment read it. A TabSwitchListener, if set, is told after each switch.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.ChannelUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class TabFragmentSwitcher implements RadioGroup.OnCheckedChangeListener
{
    private FragmentActivity activity;

    // 所有的fragment
    private List<Fragment> fragments;

    private RadioGroup radioGroup;

    /**
     * Shared by all instances; set to 0 by the constructor and otherwise updated only at the end
     * of selectTab.
     */
    public static int selectedIndex;

    private int containerId;

    private TabSwitchListener listener;

    public TabFragmentSwitcher(FragmentActivity activity , List<Fragment> fragments,
            int containerId, RadioGroup radioGroup)
    {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = containerId;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerId,fragments.get(0));
        fragmentTransaction.commit();
        TabFragmentSwitcher.selectedIndex = 0;
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        for (int i = 0; i < radioGroup.getChildCount(); i++)
        {
            // Every child must be a Button, since each is cast while scanning for the checked id.
            Button btn = (Button)radioGroup.getChildAt(i);
            String btnName=btn.getText().toString();
            if (radioGroup.getChildAt(i).getId() == checkedId)
            {
                // The third child never switches fragments: the group is rechecked to the current
                // tab, which fires this listener again for that tab, and the click is only logged.
                if(i==2){
                    radioGroup.check(radioGroup.getChildAt(TabFragmentSwitcher.selectedIndex).getId());
                    TCAgent.onEvent(activity, ChannelUtil.getChannel(activity)+"主页面底部的按钮被点击了", btnName);
                }else{
                    Fragment fragment = fragments.get(i);
                    FragmentTransaction fragmentTransaction = beginTabTransaction(i);

                    // The outgoing fragment gets onPause and an already added incoming one gets
                    // onResume, called directly on the fragments.
                    if (getCurrentFragment() != null)
                    {
                        getCurrentFragment().onPause();
                    }

                    if (fragment.isAdded())
                    {
                        fragment.onResume();
                    }
                    else
                    {
                        // A fragment not yet added is first removed in its own transaction and
                        // then added to the container in a fresh one.
                        fragmentTransaction.remove(fragment).commitAllowingStateLoss();
                        fragmentTransaction = beginTabTransaction(i);
                        fragmentTransaction.add(containerId,fragment);
                    }
                    TCAgent.onEvent(activity, ChannelUtil.getChannel(activity)+"主页面底部的按钮被点击了", btnName);
                    // selectTab commits its show and hide transactions before the add below is
                    // committed, and while they are built selectedIndex still holds the old tab,
                    // which sets the animation direction.
                    selectTab(i);
                    fragmentTransaction.commitAllowingStateLoss();
                    if(listener!=null){
                        listener.onTabSelected(group,checkedId,i);
                    }
                }
            }
        }
    }

    public void selectTab(int selectedIndex)
    {

        for (int i = 0; i < fragments.size(); i++)
        {
            // One transaction per fragment, each committed separately; the direction compares the
            // target index with the previous selection.
            FragmentTransaction ft = beginTabTransaction(selectedIndex);
            Fragment fragment = fragments.get(i);
            if (selectedIndex == i)
            {
                ((RadioButton)radioGroup.getChildAt(i)).setChecked(true);
                ft.show(fragment);
            }
            else
            {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        TabFragmentSwitcher.selectedIndex = selectedIndex;

    }

    private FragmentTransaction beginTabTransaction(int index)
    {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Moving to a higher index, such as from 0 to 3, uses the slide_left pair; an equal or
        // lower index uses the slide_right pair.
        if (index > TabFragmentSwitcher.selectedIndex)
        {
            // 定义从右边进，左边出的动画
            fragmentTransaction.setCustomAnimations(R.anim.slide_left_in,R.anim.slide_left_out);
        }
        else
        {
            // 定义从左边进，右边出的动画
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_right_out);
        }
        return fragmentTransaction;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    public Fragment getCurrentFragment(){
        return fragments.get(selectedIndex);
    }

    /**
     * A class with an empty default method, so callers override only onTabSelected.
     */
    public static class TabSwitchListener{
        public void onTabSelected(RadioGroup group, int checkedId,int selectedIndex){

        }
    }

    public TabSwitchListener getListener() {
        return listener;
    }

    public void setListener(TabSwitchListener listener) {
        this.listener = listener;
    }
}
