/*
 * Caches every view of one comment row: the author's avatar and name, time, reply and star texts,
 * a rating bar, the content with a show-all text, an official reply block, a divider, two star
 * views, a nested image list and a reply image. All of them are found by id once in the
 * constructor, kept in final fields and exposed through read-only getters. Binding code therefore
 * changes the state of these views but can never swap which views the holder refers to.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.MySpannableTextView;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    private final ImageView userImg;

    private final ImageView officialReplyLogo;
    private final TextView userName;
    private final TextView time;
    private final TextView reply;
    private final TextView star;

    /**
     * This RatingBar is the project's own class from widget.ratingbar, not
     * android.widget.RatingBar, so its methods are whatever that class defines.
     */
    private final RatingBar ratingBar;
    private final MySpannableTextView content;
    private final TextView showAll;

    private final ImageView shenIcon;
    private final TextView officialReplyContent;
    private final LinearLayout officialReplyLayout;

    private final View divider;

    /**
     * starImg and starButton are two separate views with distinct ids, a plain ImageView and a
     * ShineButton.
     */
    private final ImageView starImg;
    private final ShineButton starButton;


    /**
     * A nested RecyclerView; no adapter or layout manager is set here, so whoever binds this
     * holder must supply them before it can show any items.
     */
    private final RecyclerView imageList;
    private final ImageView replyImg;

    public ImageView getShenIcon() {
        return shenIcon;
    }

    public TextView getOfficialReplyContent() {
        return officialReplyContent;
    }

    public LinearLayout getOfficialReplyLayout() {
        return officialReplyLayout;
    }


    public ImageView getUserImg() {
        return userImg;
    }

    public ImageView getOfficialReplyLogo() {
        return officialReplyLogo;
    }

    public TextView getUserName() {
        return userName;
    }

    public TextView getTime() {
        return time;
    }

    public TextView getReply() {
        return reply;
    }

    public TextView getStar() {
        return star;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public MySpannableTextView getContent() {
        return content;
    }

    public TextView getShowAll() {
        return showAll;
    }

    public View getDivider() {
        return divider;
    }


    public ImageView getStarImg() {
        return starImg;
    }

    public ShineButton getStarButton() {
        return starButton;
    }


    public RecyclerView getImageList() {
        return imageList;
    }

    public ImageView getReplyImg() {
        return replyImg;
    }

    public CommentViewHolder(View view) {
        super(view);
        // Each cast assumes the widget type the layout uses for that id; a mismatch throws
        // ClassCastException when the holder is built.
        userImg = (ImageView) view.findViewById(R.id.comment_item_userImg);

        officialReplyLogo = (ImageView) view.findViewById(R.id.comment_item_officialreply_logo);
        userName = (TextView) view.findViewById(R.id.comment_item_userName);
        time = (TextView) view.findViewById(R.id.comment_item_time);
        reply = (TextView) view.findViewById(R.id.comment_item_reply);
        star = (TextView) view.findViewById(R.id.comment_item_star);

        ratingBar = (RatingBar) view.findViewById(R.id.comment_item_ratingbar);
        // Requires a MySpannableTextView, or a subclass of it, at this id.
        content = (MySpannableTextView) view.findViewById(R.id.comment_item_content);
        showAll = (TextView) view.findViewById(R.id.comment_item_showall);
        shenIcon = (ImageView) view.findViewById(R.id.comment_item_shen);

        officialReplyContent = (TextView) view.findViewById(R.id.comment_item_officialreply_content);
        officialReplyLayout = (LinearLayout) view.findViewById(R.id.comment_item_officialreply_llt);

        // Kept as a plain View with no cast, so any widget type at this id works.
        divider = view.findViewById(R.id.divider_2);


        starImg = (ImageView) view.findViewById(R.id.comment_item_star_img_iv);
        starButton = (ShineButton) view.findViewById(R.id.comment_item_star_img);

        imageList = (RecyclerView) view.findViewById(R.id.comment_item_imgs);
        replyImg = (ImageView) view.findViewById(R.id.comment_item_reply_img);
    }
}
