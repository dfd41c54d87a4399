// Stand-in for androidx.viewbinding.ViewBinding (view binding's runtime, which no registry
// serves): what every generated binding class gives, its layout's root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
