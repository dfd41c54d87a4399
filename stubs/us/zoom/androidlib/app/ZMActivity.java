// Stand-in for the Zoom host program's base activity (us.zoom.androidlib.app), which the meeting
// screens extend: a plain AndroidX activity.
package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

public class ZMActivity extends AppCompatActivity {
}
