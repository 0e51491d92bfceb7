package androidx.databinding;

/**
 * The binding component type that the data binding runtime is compiled against; normally the data
 * binding compiler writes it into the app. This app has no binding adapters that need instance
 * state, so it declares none.
 */
public interface DataBindingComponent {
}
