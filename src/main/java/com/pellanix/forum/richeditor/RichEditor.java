package com.pellanix.forum.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Rich text editor: a WebView showing the editable page assets/richeditor/editor.html. The content
 * is HTML; every change is reported to the OnTextChangeListener. Commands given before the page
 * has loaded run once it has.
 */
public class RichEditor extends WebView {

    private static final String EDITOR_URL = "file:///android_asset/richeditor/editor.html";
    private static final String TEXT_SCHEME = "richeditor-text://";

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private final List<String> pendingScripts = new ArrayList<>();
    private boolean pageReady;
    private OnTextChangeListener textChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageReady = true;
                for (String script : pendingScripts) {
                    runScript(script);
                }
                pendingScripts.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(TEXT_SCHEME)) {
                    onTextChanged(url.substring(TEXT_SCHEME.length()));
                }
                // The editor never navigates away from its page.
                return true;
            }
        });
        loadUrl(EDITOR_URL);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * Padding of the text inside the editor, in CSS pixels.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (pendingScripts == null) {
            // Called from the View constructor, before the editor exists.
            super.setPadding(left, top, right, bottom);
            return;
        }
        exec("editor.setPadding(" + left + "," + top + "," + right + "," + bottom + ");");
    }

    /**
     * Font size of the text, in CSS pixels.
     */
    public void setEditorFontSize(int size) {
        exec("editor.setFontSize(" + size + ");");
    }

    /**
     * Text shown while the editor is empty.
     */
    public void setPlaceholder(String placeholder) {
        exec("editor.setPlaceholder(" + quote(placeholder) + ");");
    }

    /**
     * Inserts html at the caret (at the end if the editor was never focused).
     */
    public void insertHtml(String html) {
        exec("editor.insertHtml(" + quote(html) + ");");
    }

    /**
     * Turns bold on or off for the selection and for what is typed next.
     */
    public void setBold() {
        exec("editor.setBold();");
    }

    public void focusEditor() {
        requestFocus();
        exec("editor.focus();");
    }

    private void onTextChanged(String encodedHtml) {
        if (textChangeListener == null) {
            return;
        }
        try {
            textChangeListener.onTextChange(URLDecoder.decode(encodedHtml, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void exec(String script) {
        if (pageReady) {
            runScript(script);
        } else {
            pendingScripts.add(script);
        }
    }

    private void runScript(String script) {
        if (Build.VERSION.SDK_INT >= 19) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * A JavaScript string literal of text. Everything but letters, digits and spaces is written
     * as a unicode escape, so the literal also survives a javascript: URL.
     */
    private static String quote(String text) {
        if (text == null) {
            return "''";
        }
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }
}
