package androidx.databinding;

/**
 * The app's data binding component, as the data binding compiler generates it for this app: its
 * binding adapters are all static, so the interface has no methods.
 */
public interface DataBindingComponent {
}
