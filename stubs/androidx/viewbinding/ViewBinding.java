// Stand-in for androidx.viewbinding (Android Gradle plugin's view binding runtime), not served as a
// Maven artifact: the interface every generated view binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The binding's outermost view. */
    View getRoot();
}
