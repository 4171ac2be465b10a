/*
 * Inflates the activity_browser layout when the activity is created and does nothing else; it
 * keeps no state.
 */
package evvidor.speedpost.tracking;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BrowserActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
    }
}
