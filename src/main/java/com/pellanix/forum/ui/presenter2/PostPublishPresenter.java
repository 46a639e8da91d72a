/*
 * Validates and submits new posts and replies whose body is editor HTML. Before sending, Jsoup
 * parses the HTML three times: to collect image sources as a JSON array, to rewrite each img into
 * an inline [img]src[/img] tag, and to count images. The checks run in a fixed order, and the
 * first one that fails shows a toast and returns without sending a request. Only when all checks
 * pass is view.showError called and the request sent. Its callbacks always call hideProgress and
 * show either the server's message or a failure toast. The class does not implement BasePresenter.
 */
package com.pellanix.forum.ui.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.ForumRequests;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.callback.ResultCallback;
import com.pellanix.forum.log.ToastHelper;
import com.pellanix.forum.ui.view.MsgView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 发帖presenter
 */
public class PostPublishPresenter {
    
    private MsgView view;
    private Context context;

    public PostPublishPresenter(Context c, MsgView v) {
        context = c;
        view = v;
    }


    /**
     * 把html转换为bbcode
     *
     * @param html 文章的html源码
     * @return 返回带有bbcode的文章内容
     */
    public String toBbcode(String html) {

        // Turning pretty printing off keeps the body's whitespace as written instead of letting
        // Jsoup reformat it.
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements elements = doc.getElementsByTag("img");
        // Each image gets its BBCode tag inserted just before it and then loses all its
        // attributes, so it serializes as a bare tag. For example, <img src="a.png"> becomes
        // [img]a.png[/img]<img>.
        for (Element e : elements) {
            e.before("[img]" + e.attr("src") + "[/img]");
            e.clearAttributes();//移除所有属性
        }

        Elements body = doc.getElementsByTag("body");
        // get(0) relies on Jsoup always building a body element, which it does even for empty
        // input.
        String str = body.get(0).html();
        // Removes the now attribute-free img tags and leaves the BBCode text; other HTML tags in
        // the body stay as they are.
        String string = str.replaceAll("<img>", "");
        return string;
    }

    /**
     * 获取文章中所有的图片的url路径
     *
     * @param html 文章的html源码
     * @return 返回所有图片的url路径
     */
    public String extractImageUrls(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements links = doc.getElementsByTag("img");
        List<String> imgSrcList = new ArrayList<>();
        for (Element e : links) {
            imgSrcList.add(e.attr("src"));
        }
        // The array keeps document order, and an image without src adds an empty string. For
        // example, two images give ["a.png","b.png"].
        return new JSONArray(imgSrcList).toString();
    }

    /**
     * 获取文章中图片的数量
     *
     * @param html 文章的html源码
     * @return 返回文章中图片的数量
     */
    public int countImages(String html) {
        Document doc = Jsoup.parse(html);
        doc.outputSettings().prettyPrint(false);
        Elements links = doc.getElementsByTag("img");
        List<String> imgSrcList = new ArrayList<>();
        for (Element e : links) {
            imgSrcList.add(e.attr("src"));
        }
        // Counts every img element, including those without a src attribute.
        return imgSrcList.size();
    }

    /**
     * 发帖操作 createPost
     */

    public void publishPost(String boradId, String title, String message) {

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            ToastHelper.showShort("写点内容再发送吧~");
            return;
        }

        // A message made only of &nbsp; and <br> counts as empty, e.g. "&nbsp;<br>" becomes "".
        if (TextUtils.isEmpty(message.replaceAll("&nbsp;", "").replaceAll("<br>", ""))) {
            ToastHelper.showShort("写点内容再发送吧~");
            return;
        }

        if (TextUtils.isEmpty(boradId)) {
            ToastHelper.showShort("请选择版块~");
            return;
        }

        // The limit counts the UTF-16 chars of the raw title, so a 30-character Chinese title
        // passes and a 31-character one fails.
        if (title.length() > 30) {
            ToastHelper.showShort("标题超过30个字~");
            return;
        }

        // All three values are derived from the original HTML, not from the converted body.
        String imageUrls = extractImageUrls(message);
        String body = toBbcode(message);
        int count = countImages(message);

        // More than 9 images, e.g. 10, stops the post here with a toast; exactly 9 is allowed.
        if (count > 9) {
            ToastHelper.showShort("上传的图片超过9张，请删除多余图片!");
            return;
        }
        // The limit applies to the length of the converted BBCode, which includes the [img] tags
        // and any HTML markup left over.
        if (body.length() > 5000) {
            ToastHelper.showShort("正文内容超过5000字上限~");
            return;
        }
        view.showError("");
        ForumRequests.createPost(boradId, title, body, imageUrls, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                if (info != null) {
                    // state is compared with the number 1 here, not with the string "1" used by
                    // the list loaders. showComplete runs only for state 1.
                    if (info.state == 1) {
                        view.hideProgress();
                        ToastHelper.showShort(info.msg);
                        view.showComplete();
                    } else {
                        view.hideProgress();
                        ToastHelper.showShort(info.msg);
                    }
                } else {
                    view.hideProgress();
                    ToastHelper.showShort("发帖失败");
                }
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                ToastHelper.showShort("发帖失败");
            }
        });
    }


    /**
     * 回帖
     */

    public void publishReply(String topicId, String message) {

        // Replies go through the same pipeline as posts but need a topicId instead of a board and
        // title.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(topicId)) {
            ToastHelper.showShort("正文不能为空!");
            return;
        }

        if (TextUtils.isEmpty(message.replaceAll("&nbsp;", "").replaceAll("<br>", ""))) {
            ToastHelper.showShort("正文不能为空!");
            return;
        }

        String imageUrls = extractImageUrls(message);
        String body = toBbcode(message);
        int count = countImages(message);

        // Replies accept at most 1 image, so two images are rejected even though a post would
        // allow 9.
        if (count > 1) {
            ToastHelper.showShort("当前评论最多只能上传1张图片，请删除多余图片!");
            return;
        }
        if (body.length() > 5000) {
            ToastHelper.showShort("正文内容超过5000字上限~");
            return;
        }
        view.showError("");
        ForumRequests.postComment(topicId, body, imageUrls, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                if (info != null) {
                    if (info.state == 1) {
                        view.hideProgress();
                        ToastHelper.showShort(info.msg);
                        view.showComplete();
                    } else {
                        view.hideProgress();
                        ToastHelper.showShort(info.msg);
                    }
                } else {
                    view.hideProgress();
                    ToastHelper.showShort("回帖失败");
                }
            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                ToastHelper.showShort("回帖失败");
            }
        });
    }

}
