/*
 * Stand-in for com.klinker.android.link_builder.LinkBuilder (no registry serves that library):
 * makes every occurrence of each Link's text in a TextView a clickable span in the Link's colour,
 * underline and weight, and lets the TextView handle taps on it.
 */
package com.klinker.android.link_builder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class LinkBuilder {

    private final TextView textView;
    private final ArrayList<Link> links = new ArrayList<>();

    private LinkBuilder(TextView textView) {
        this.textView = textView;
    }

    public static LinkBuilder on(TextView textView) {
        return new LinkBuilder(textView);
    }

    public LinkBuilder addLink(Link link) {
        links.add(link);
        return this;
    }

    public void build() {
        SpannableString text = new SpannableString(textView.getText());
        String plain = text.toString();
        for (final Link link : links) {
            int start = plain.indexOf(link.text);
            while (start >= 0) {
                int end = start + link.text.length();
                final String clicked = plain.substring(start, end);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (link.onClickListener != null) {
                            link.onClickListener.onClick(clicked);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(link.textColor);
                        ds.setUnderlineText(link.underlined);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (link.bold) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = plain.indexOf(link.text, end);
            }
            // The pressed link is drawn with the TextView's highlight colour: the link colour at
            // the link's highlight alpha.
            textView.setHighlightColor(Color.argb(Math.round(link.highlightAlpha * 255),
                    Color.red(link.textColor), Color.green(link.textColor), Color.blue(link.textColor)));
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
