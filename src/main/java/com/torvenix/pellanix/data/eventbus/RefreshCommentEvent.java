package com.torvenix.pellanix.data.eventbus;

/**
 * Sent when the comment detail screen closes, so the list it came from updates the comment at
 * position: its reply count (addCommentSize, when not 0) and whether the user starred it.
 */
public class RefreshCommentEvent {

    public boolean refresh;

    public int position;

    public int addCommentSize;

    public boolean isHostStar;

    public RefreshCommentEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
