package androidx.databinding;

/**
 * The app's binding component. Every binding adapter of the app (DataBindingAdapters,
 * BindingViewAdapters) is static, so the component has no adapter instances to hand out; the
 * bindings only pass it along.
 */
public interface DataBindingComponent {
}
