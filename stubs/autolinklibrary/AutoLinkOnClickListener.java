// Stand-in for AutoLinkTextView (package autolinklibrary), not served here; written from the app's calls.
package autolinklibrary;

public interface AutoLinkOnClickListener {

    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
