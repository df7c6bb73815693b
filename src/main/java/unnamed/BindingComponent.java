package unnamed;

/**
 * Handed through the bindings to the included ones; this app's bindings need nothing from it.
 */
public interface BindingComponent {
}
