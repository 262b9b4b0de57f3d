// Stand-in for the Flutter engine's activity: an Activity that, when created, makes the in-process
// Messenger and hands it to the activity's channel set-up. No engine and no rendering.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    public Messenger messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new Messenger();
        configureChannels(messenger);
    }

    /** Registers the activity's channels on the messenger. */
    public void configureChannels(Messenger messenger) {
    }
}
