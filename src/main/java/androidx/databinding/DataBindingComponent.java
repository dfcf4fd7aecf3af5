package androidx.databinding;

/** Hand-written stand-in for the compiler's output; the app has no instance binding adapters. */
public interface DataBindingComponent {
}
