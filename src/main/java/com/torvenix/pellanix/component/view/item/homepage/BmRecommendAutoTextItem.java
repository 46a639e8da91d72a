/*
 * Shows a rotating notice line on the homepage. setAutoTextData stores the notice list and starts
 * a handler loop that shows the next notice title every four seconds, cycling through the list
 * with a running index. The handler holds the item only through a weak reference. The loop stops
 * when the item is gone or the list is empty, and it resets firstRun so that the next
 * setAutoTextData call starts the loop again. Tapping the text opens the message screen, but only
 * while the current notice has type 1.
 */
package com.torvenix.pellanix.component.view.item.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.homepage.MessageActivity;
import com.torvenix.pellanix.component.view.AutoTextView;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;

import java.lang.ref.WeakReference;
import java.util.List;

public class BmRecommendAutoTextItem extends LinearLayout {

    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private static final int MSG_SWITCH_TEXT = 1;
    /**
     * 标题信息
     */
    private AutoTextView autoTextView;
    /**
     * 标题信息的数据
     */
    public List<NoticeEntity> notices;
    /**
     * Grows on every tick; the handler takes it modulo the list size, so it wraps around the list.
     */
    public int index = 0;
    /**
     * Makes sure only one chain of delayed messages runs; later calls swap in a new list without
     * posting another message.
     */
    private boolean firstRun = true;

    public BmRecommendAutoTextItem(Context context) {
        super(context);
        init();
    }

    public BmRecommendAutoTextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BmRecommendAutoTextItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public Handler handler;

    private void init() {
        inflate(getContext(), R.layout.bm_item_recommend_autotext, this);
        autoTextView = (AutoTextView) findViewById(R.id.id_atv_autotext_textSwitcher);
        // Setting the listener makes the text clickable; the handler then turns clickability on or
        // off for each notice.
        autoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    public void setAutoTextData(List<NoticeEntity> notices){
        this.notices = notices;
        // A new handler is created on every call; the running loop reposts through item.handler,
        // so its next tick moves to the newest handler.
        handler = new AutoTextHandler(this);
        if(firstRun){
            // The first notice appears half a second after the first call.
            handler.sendEmptyMessageDelayed(MSG_SWITCH_TEXT,500);
            firstRun = false;
        }
    }

    /**
     * Returns the notice handler instead of the view's own handler; it is null until
     * setAutoTextData runs.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    static class AutoTextHandler extends Handler{

        /**
         * A weak reference lets queued messages avoid keeping a detached item alive.
         */
        private WeakReference<BmRecommendAutoTextItem> reference;
        AutoTextHandler(BmRecommendAutoTextItem context){
            reference = new WeakReference<BmRecommendAutoTextItem>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            BmRecommendAutoTextItem item = reference.get();
            switch (msg.what){
                case MSG_SWITCH_TEXT:
                    // A null or empty list also ends the loop without reposting, until the next setAutoTextData.
                    if(item == null || item.notices == null || item.notices.size()<=0) {
                        if (item != null) item.firstRun = true;
                        break;
                    }
                    // For example, index 7 with 3 notices shows the notice at position 1.
                    final int i = item.index % item.notices.size();
                    // The switch animations are set before the text changes, so the change
                    // animates.
                    item.autoTextView.setUpAnimations();
                    // Only notices of type 1 leave the text clickable, so only they open the
                    // message screen.
                    if (item.notices.get(i).getType() == 1) {
                        item.autoTextView.setClickable(true);
                    }else {
                        item.autoTextView.setClickable(false);
                    }
                    // A null title leaves the old text shown, but the index still advances.
                    if(item.notices.get(i).getTitle()!=null) {
                        String title = item.notices.get(i).getTitle();
                        if(title.contains("八门豆")){
                            try {
                                // A limit of 2 splits only at the first occurrence, so only that
                                // occurrence is replaced by the other phrase; contains guarantees
                                // there are two parts.
                                String[] split = title.split("八门豆", 2);
                                String result = split[0]+"游戏豆"+split[1];
                                // The title is rendered as HTML, so markup in it is shown as
                                // styled text.
                                item.autoTextView.setText(Html.fromHtml(result));
                            } catch (Exception e) {
                                item.autoTextView.setText(Html.fromHtml(title));
                            }
                        }else{
                            item.autoTextView.setText(Html.fromHtml(title));
                        }
                    }
                    item.index++;
                    // Reposting keeps the loop going every four seconds until the item or its list
                    // disappears.
                    item.handler.sendEmptyMessageDelayed(MSG_SWITCH_TEXT, 4000);
                    break;
                default:
                    break;
            }
        }
    }
}
