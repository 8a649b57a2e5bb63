package android.databinding;

/**
 * The binding component that the data-binding compiler would generate; the app's bindings use no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
