/*
 * Main screen where the user enters a tracking number and picks a tracking site to look it up.
 * Three buttons check the trimmed number, hide the keyboard and pass a site-specific URL with the
 * number appended to LoadBrowser, which opens an in-app web view. A fourth button opens a fixed
 * tracking page without any input. A banner ad is loaded in onCreate and follows the activity's
 * pause, resume and destroy. The options menu opens a privacy page externally or starts
 * AboutActivity.
 */
package evvidor.speedpost.tracking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.thefinestartist.finestwebview.FinestWebView;

public class MyActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; the lifecycle methods guard against it still being null.
     */
    private AdView adView;
    private Button btnGo;
    private Button btnGo2;
    private Button btnGo4;
    private EditText txtTrackingNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // Passing the same value as flag and mask turns on only the fullscreen flag, hiding the
        // status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The completion callback is empty, and the ad request at the end of onCreate does not
        // wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adView = findViewById(R.id.ad_view);
        this.txtTrackingNo = findViewById(R.id.editText);
        this.btnGo = findViewById(R.id.btnGo);
        this.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: "  " trims to length 0, so the field
                // shows an error and no page opens.
                if (MyActivity.this.txtTrackingNo.getText().toString().trim().length() == 0) {
                    MyActivity.this.txtTrackingNo.setError(" tracking no is required ");
                    return;
                }
                // The trimmed text is appended as the last path segment, so an entry of " AB123 "
                // ends the URL with AB123.
                String url = "https://track.aftership.com/india-post/" + MyActivity.this.txtTrackingNo.getText().toString().trim();
                MyActivity.this.HideKeyboard();
                MyActivity.this.LoadBrowser(url);
            }
        });
        this.btnGo2 = findViewById(R.id.btnGo2);
        this.btnGo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyActivity.this.txtTrackingNo.getText().toString().trim().length() == 0) {
                    MyActivity.this.txtTrackingNo.setError(" tracking no is required ");
                    return;
                }
                // Same flow as the first button, but here the number is the value of a query
                // parameter.
                String url = "https://m.trackingmore.com/speed-post-tracking.html?number=" + MyActivity.this.txtTrackingNo.getText().toString().trim();
                MyActivity.this.HideKeyboard();
                MyActivity.this.LoadBrowser(url);
            }
        });
        this.btnGo4 = findViewById(R.id.btnGo4);
        this.btnGo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyActivity.this.txtTrackingNo.getText().toString().trim().length() == 0) {
                    MyActivity.this.txtTrackingNo.setError(" tracking no is required ");
                    return;
                }
                String url = "https://www.parcelmonitor.com/track-speedpost/track-it-online/?pParcelIds=" + MyActivity.this.txtTrackingNo.getText().toString().trim();
                MyActivity.this.HideKeyboard();
                MyActivity.this.LoadBrowser(url);
            }
        });
        // This button ignores the text field and always opens the same fixed page; it is not kept
        // in a field.
        findViewById(R.id.btnGo3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyActivity.this.HideKeyboard();
                MyActivity.this.LoadBrowser("https://www.evvidor.gov.in/vashindi/_layouts/15/dop.portal.tracking/trackconsignment.aspx");
            }
        });
        this.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    private void LoadBrowser(String url) {
        // Each call creates a new builder with this activity as context and shows the given URL.
        new FinestWebView.Builder(this).show(url);
    }

    /**
     * Any exception here is swallowed, so hiding the keyboard never stops a page from opening.
     */
    private void HideKeyboard() {
        try {
            // The root layout's window token identifies this window, and flag 0 asks for no
            // special hide behaviour.
            LinearLayout linearLayout = findViewById(R.id.myLinearLayout);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(linearLayout.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Privacy opens in an external app through ACTION_VIEW, while About stays inside this app;
        // in both cases super is still called and its result returned.
        if (id == R.id.action_privacy) {
            Uri uri = Uri.parse("https://privacy-policy.example/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(getBaseContext(), AboutActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause, and onResume resumes it only after the
        // superclass resume.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the superclass teardown, with the same null guard as onPause
        // and onResume.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
