package androidx.databinding;

/**
 * Hand-written in the style of the data-binding compiler's output: the component interface the
 * compiler generates for the app. The app has no binding adapters with instance methods, so it
 * has no members.
 */
public interface DataBindingComponent {
}
