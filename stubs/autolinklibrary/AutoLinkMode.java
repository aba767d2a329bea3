// Stand-in for AutoLinkTextView (package autolinklibrary), not served here; written from the app's calls.
package autolinklibrary;

/**
 * The kinds of text AutoLinkTextView can turn into links.
 */
public enum AutoLinkMode {
    MODE_MENTION,
    MODE_URL,
    MODE_PHONE,
    MODE_EMAIL,
    MODE_CUSTOM
}
