// Stand-in for the FinestWebView library, which no registry here serves: only the members
// the app calls. show(url) opens the url inside the app, in FinestWebViewActivity's WebView.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class FinestWebView {
    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show(String url) {
            activity.startActivity(new Intent(activity, FinestWebViewActivity.class).setData(Uri.parse(url)));
        }
    }
}
