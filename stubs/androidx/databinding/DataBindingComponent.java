// Stand-in for the androidx data-binding runtime, which no registry serves here (an app-generated empty interface).
package androidx.databinding;

public interface DataBindingComponent {
}
