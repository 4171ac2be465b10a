/*
 * Shows an about screen that the about-page library builds entirely in code. It sets an image and
 * uses the app name from string resources as the description. It then adds a contact group with
 * email, website and store links, and the store link is keyed to the installed package name.
 */
package evvidor.speedpost.tracking;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Element().setTitle("V1.8");
        setContentView(new AboutPage(this).isRTL(false).setImage(R.drawable.speed_post_about).setDescription(getResources().getString(R.string.app_name)).addGroup("Connect with us").addEmail("contact@tracker-dev.example").addWebsite("https://www.tracker-dev.example").addPlayStore(getPackageName()).create());
    }
}
