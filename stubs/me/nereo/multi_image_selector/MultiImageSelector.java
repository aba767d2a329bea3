// Stand-in for the MultiImageSelector Rx fork (me.nereo.multi_image_selector), not served here; written from the app's calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Image picking through the system picker: each pick opens MultiImageSelectorActivity, a
 * headless activity that starts Intent.ACTION_GET_CONTENT for images and hands the chosen files'
 * paths back. If the picker is cancelled the Observable completes without an item.
 */
public class MultiImageSelector {

    private final Context context;

    private MultiImageSelector(Context context) {
        this.context = context;
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    /**
     * The system picker offers its own sources, so this has no effect.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /**
     * Emits once a new list: the paths of selected followed by the newly picked ones, up to
     * maxCount paths in all.
     */
    public Observable<List<String>> pickMultiple(final ArrayList<String> selected, final int maxCount) {
        return pick(true).map(new Func1<List<String>, List<String>>() {
            @Override
            public List<String> call(List<String> picked) {
                List<String> paths = new ArrayList<>(selected);
                for (String path : picked) {
                    if (paths.size() < maxCount && !paths.contains(path)) {
                        paths.add(path);
                    }
                }
                return paths;
            }
        });
    }

    /**
     * Emits the path of the one picked image.
     */
    public Observable<String> pickSingle() {
        return pick(false).map(new Func1<List<String>, String>() {
            @Override
            public String call(List<String> picked) {
                return picked.get(0);
            }
        });
    }

    private Observable<List<String>> pick(final boolean multiple) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                Intent intent = MultiImageSelectorActivity.newIntent(context, multiple, subscriber);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }
}
