package androidx.databinding;

/**
 * The app's data-binding component. The data-binding compiler writes this interface into each app;
 * it is empty here because all of the app's binding adapters (BindingAdapterKt) are static.
 */
public interface DataBindingComponent {
}
