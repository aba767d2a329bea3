// Stand-in for AutoLinkTextView (package autolinklibrary), not served here; written from the app's calls.
package autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose text, set with setAutoLinkText, gets a clickable span in the mode's colour
 * for every match of the enabled modes (URL, phone, email, @mention, custom regex). A tap on a
 * span reports the mode and the matched text. Where matches overlap, the mode added first wins.
 */
public class AutoLinkTextView extends TextView {

    private static final Pattern URL = Pattern.compile("(?:https?://|www\\.)[\\w\\-./?=&%:~+]+");
    private static final Pattern MENTION = Pattern.compile("@\\w+");

    private AutoLinkMode[] autoLinkModes = new AutoLinkMode[0];
    private String customRegex;
    private AutoLinkOnClickListener autoLinkOnClickListener;
    private int mentionModeColor = Color.BLUE;
    private int urlModeColor = Color.BLUE;
    private int phoneModeColor = Color.BLUE;
    private int emailModeColor = Color.BLUE;
    private int customModeColor = Color.BLUE;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the enabled modes.
     */
    public void addAutoLinkMode(AutoLinkMode... modes) {
        autoLinkModes = modes;
    }

    public void setCustomRegex(String regex) {
        customRegex = regex;
    }

    public void setMentionModeColor(int color) {
        mentionModeColor = color;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setPhoneModeColor(int color) {
        phoneModeColor = color;
    }

    public void setEmailModeColor(int color) {
        emailModeColor = color;
    }

    public void setCustomModeColor(int color) {
        customModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        autoLinkOnClickListener = listener;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        for (AutoLinkMode mode : autoLinkModes) {
            Pattern pattern = pattern(mode);
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length == 0) {
                    spannable.setSpan(new LinkSpan(mode, matcher.group(), color(mode)),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(spannable);
        // This stub installs the platform's LinkMovementMethod, so a pressed link is not
        // highlighted. The library instead installs its own touch movement method, which tints the
        // span being pressed with a selected-state colour.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Pattern pattern(AutoLinkMode mode) {
        switch (mode) {
            case MODE_MENTION:
                return MENTION;
            case MODE_URL:
                return URL;
            case MODE_PHONE:
                return Patterns.PHONE;
            case MODE_EMAIL:
                return Patterns.EMAIL_ADDRESS;
            default:
                return customRegex == null ? null : Pattern.compile(customRegex);
        }
    }

    private int color(AutoLinkMode mode) {
        switch (mode) {
            case MODE_MENTION:
                return mentionModeColor;
            case MODE_URL:
                return urlModeColor;
            case MODE_PHONE:
                return phoneModeColor;
            case MODE_EMAIL:
                return emailModeColor;
            default:
                return customModeColor;
        }
    }

    private class LinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matchedText;
        private final int color;

        LinkSpan(AutoLinkMode mode, String matchedText, int color) {
            this.mode = mode;
            this.matchedText = matchedText;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            if (autoLinkOnClickListener != null) {
                autoLinkOnClickListener.onAutoLinkTextClick(mode, matchedText);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }
}
